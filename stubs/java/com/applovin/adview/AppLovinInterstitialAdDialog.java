// Stand-in for the AppLovin ad SDK's interstitial: there is no ad, so a show shows nothing.
package com.applovin.adview;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdDisplayListener;

public class AppLovinInterstitialAdDialog {
    public void showAndRender(AppLovinAd ad) {
    }

    public void setAdDisplayListener(AppLovinAdDisplayListener listener) {
    }
}
