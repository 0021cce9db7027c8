/*
 * Runs the Spin_play wheel unchanged but reads its rate from savesoin3_rate.
 */
package com.selmeno.catblastea;

/**
 * The third wheel: the same as Spin_play, with its own rate.
 */
public class Spin_play3 extends Spin_play {
    @Override
    public String rateKey() {
        return "savesoin3_rate";
    }
}
