// Stand-in for the StartApp ad SDK's full-screen ad: there is no ad to give, so a load gets none
// and a show shows nothing.
package com.startapp.android.publish.adsCommon;

import android.app.Activity;
import android.content.Context;

public class StartAppAd {
    public StartAppAd(Context context) {
    }

    public static void disableSplash() {
    }

    public static void onBackPressed(Activity activity) {
    }

    public void loadAd() {
    }

    public void showAd() {
    }
}
