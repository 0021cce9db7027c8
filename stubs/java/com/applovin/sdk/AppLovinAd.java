// Stand-in for the AppLovin ad SDK's ad; the stand-in service never hands one out.
package com.applovin.sdk;

public interface AppLovinAd {
}
