// Stand-in for the AppLovin ad service: there is no ad to give, so every load reports none.
package com.applovin.sdk;

public class AppLovinAdService {
    public static final int NO_FILL = 204;

    public void loadNextAd(AppLovinAdSize size, AppLovinAdLoadListener listener) {
        listener.failedToReceiveAd(NO_FILL);
    }
}
