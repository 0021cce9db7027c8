/*
 * Writes the update request's error to the verbose log under the tag "tag"; nothing is shown to
 * the user and no state changes, so a failed request ends there.
 */
package com.app.util;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.selmeno.catblastea.Splash;

/**
 * The error side of the splash's update-info request: it is only logged.
 */
public class UpdateErrorListener implements Response.ErrorListener {
    public UpdateErrorListener(Splash splash) {
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Log.v("tag", "update err" + error);
    }
}
