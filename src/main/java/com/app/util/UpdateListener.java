/*
 * Writes the whole update response to the verbose log under the tag "tag", after the word
 * "update"; no field of it is read and no state changes.
 */
package com.app.util;

import android.util.Log;

import com.android.volley.Response;
import com.selmeno.catblastea.Splash;

import org.json.JSONObject;

/**
 * Receives the splash's update info. Nothing reads it yet, so it is only logged.
 */
public class UpdateListener implements Response.Listener<JSONObject> {
    public UpdateListener(Splash splash) {
    }

    @Override
    public void onResponse(JSONObject response) {
        Log.v("tag", "update" + response);
    }
}
