/*
 * Shows the privacy policy layout together with a StartApp ad. onCreate initialises the SDK and
 * disables its splash before inflating the view, then shows an ad. backbutton31 and the system
 * back both close the screen, and the system back passes the event to the SDK first.
 */
package com.selmeno.catblastea;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;

public class Privacy_Policy extends AppCompatActivity {
    // -- Start ADS  -- //
    public StartAppAd startAppAd;
    // -- End ADS -- //


    // -- Start ADS method -- //
    @Override
    public void onBackPressed()
    {
        StartAppAd.onBackPressed(this);
        super.onBackPressed();
    }
    // -- End ADS method -- //

    public void backbutton31(View v){
        finish();
    }
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StartAppSDK.init(this, "YOUR_STARTAPP_APP_ID", true);
        StartAppAd.disableSplash();
        setContentView(R.layout.activity_privacy__policy);


        // -- Start ADS init and method -- //
        this.startAppAd = new StartAppAd(this);
        startAppAd.showAd();
        // -- End ADS method -- //
    }
}
