/*
 * Displays a static notification screen with ads. It initialises the StartApp SDK with its splash
 * disabled, inflates the layout, shows a StartApp ad and loads the next ad into the AppLovin
 * banner declared in the layout.
 */
package com.selmeno.catblastea;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.applovin.adview.AppLovinAdView;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;

import app.shared.helpers.ApiConfig;
import app.shared.helpers.SessionPrefs;

public class Notifition_Activity extends AppCompatActivity {
    // -- Start ADS  -- //
    public StartAppAd startAppAd;
    // -- End ADS -- //

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StartAppSDK.init(this, "YOUR_STARTAPP_APP_ID", true);
        StartAppAd.disableSplash();
        setContentView(R.layout.activity_notifition_);
        new ApiConfig();
        new SessionPrefs(this);

        startAppAd = new StartAppAd(this);
        startAppAd.showAd();

        // -- Start ADS init Code -- //
        final AppLovinAdView banner = this.findViewById( R.id.applovin_banner );
        // The banner has to exist in activity_notifition_, because findViewById returning null
        // would make this call throw.
        banner.loadNextAd();
        // -- End ADS -- //
    }
}
