/*
 * Shows an information screen that loads and shows a StartApp ad when created and forwards back
 * presses to that ad. A button opens the privacy policy page in a browser.
 */
package com.selmeno.catblastea;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;

public class About extends AppCompatActivity {
    public StartAppAd startAppAd;

    @Override
    public void onBackPressed() {
        // startAppAd is assigned in onCreate, so it is set by the time a back press can arrive.
        // super.onBackPressed then closes the screen.
        startAppAd.onBackPressed(this);

        super.onBackPressed();
    }

    public void backbutton30(View view) {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The SDK is initialized before setContentView and before the StartAppAd is constructed,
        // and the splash ad is turned off.
        StartAppSDK.init(this, "YOUR_STARTAPP_APP_ID", true);StartAppAd.disableSplash();
        setContentView(R.layout.activity_about);

        startAppAd = new StartAppAd(this);
        startAppAd.showAd();
    }

    public void privaypolicy(View view) {
        // ACTION_VIEW with CATEGORY_BROWSABLE lets any installed browser open the fixed policy
        // page.
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        intent.setData(Uri.parse("http://policy.example/apps/sloatmaching/privacy-policy.html"));
        startActivity(intent);
    }
}
