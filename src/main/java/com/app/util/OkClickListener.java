/*
 * Dismisses the dialog whose button was clicked, whatever the button, so the dialog closes with no
 * other effect.
 */
package com.app.util;

import android.content.DialogInterface;

import com.android.volley.Response;

/**
 * The "ok" button of a dialog that a response listener shows: a click dismisses the dialog.
 */
public class OkClickListener implements DialogInterface.OnClickListener {
    public OkClickListener(Response.Listener<?> owner) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
