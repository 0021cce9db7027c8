/*
 * Shows the signed-in user's refer code and offers a share action and a full-screen navigation
 * menu. onCreate sets up the ad SDK, the session and a blocking progress dialog, then calls
 * loadReferCode. loadReferCode posts the stored email and password to the profile endpoint. Its
 * callbacks dismiss that dialog and, when the reply's error flag is false, write the code into
 * referCodeText. menu builds a dialog filled from the session whose buttons close it, finish this
 * screen, open the withdraw or invite screens, share the app link, or open the contact URL.
 */
package com.selmeno.catblastea;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import com.android.volley.toolbox.Volley;

import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import app.shared.helpers.ApiConfig;
import app.shared.helpers.SessionPrefs;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class Invite_Activity extends AppCompatActivity {

    public TextView referCodeText;
    /**
     * Supplies name, email, password and contact URL; it is created in onCreate, so menu and
     * loadReferCode rely on onCreate having run first.
     */
    public SessionPrefs session;

    /**
     * Shown non-cancelable in onCreate and dismissed only by the request callbacks, so every path
     * out of loadReferCode has to dismiss it or the screen stays blocked.
     */
    public ProgressDialog progressDialog;
    public ApiConfig urls;

    // -- Start ADS  -- //
    public StartAppAd startAppAd;
    // -- End ADS -- //

    public void menu(View view) {
        // Custom Alert Dialog
        final Dialog dialog = new Dialog(this);
        // A plain Dialog with the menu layout serves as the overlay; every findViewById below
        // searches this dialog's view tree, not the activity's.
        dialog.setContentView(R.layout.menu_bar);

        // Match-parent width and height together with the transparent background below make the
        // menu cover the whole screen with only the layout's own drawing visible.
        dialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        dialog.getWindow().getAttributes().windowAnimations = R.style.Menu_bar;

        // Dialog layout initialization
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        TextView name = dialog.findViewById(R.id.nametxvid);
        // Header values come from local session storage, so the menu fills them without a network
        // call.
        name.setText(session.getName());

        TextView email = dialog.findViewById(R.id.emailtextid);
        email.setText(session.getEmail());

        // Click event
        dialog.findViewById(R.id.closid).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // Home button and menu
        dialog.findViewById(R.id.homeid).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Finishing returns to whatever activity launched this one rather than starting a
                // new home screen.
                finish();
            }
        });

        // Payment button and menu
        dialog.findViewById(R.id.paymentid).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                startActivity(new Intent(Invite_Activity.this, Withdrow.class));
                overridePendingTransition(R.anim.slide_left, R.anim.slide_right);
            }
        });

        // Refer Plan button and menu
        dialog.findViewById(R.id.referplan).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Starts a fresh copy of this same screen on top of the current one, and that copy
                // loads the refer code again.
                startActivity(new Intent(Invite_Activity.this, Invite_Activity.class));
                overridePendingTransition(R.anim.slide_left, R.anim.slide_right);
            }
        });

        // Share option and menu
        dialog.findViewById(R.id.share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_SUBJECT, " Cat Blast");
                intent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.selmeno.catblastea");
                startActivity(Intent.createChooser(intent, " Cat Blast"));
            }
        });

        dialog.findViewById(R.id.contract).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // this creates an intent for opening the link
                Intent viewIntent = new Intent();
                viewIntent.setAction(Intent.ACTION_VIEW);
                viewIntent.addCategory(Intent.CATEGORY_BROWSABLE);
                // The URL comes from the session and is handed to whichever app can view it.
                viewIntent.setData(Uri.parse(session.getContactUrl()));

                startActivity(viewIntent);
            }
        });

        // Unlike the progress dialog, the menu can also be closed with back or an outside touch,
        // not only with the close button.
        dialog.setCancelable(true);
        dialog.show();
    }


    // -- Start ADS method -- //
    @Override
    public void onBackPressed()
    {
        // The ad SDK gets the back event first; the default handling then finishes the activity.
        StartAppAd.onBackPressed(this);
        super.onBackPressed();
    }
    // -- End ADS method -- //

    @SuppressLint("ResourceType")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // -- Start ADS code -- //
        StartAppSDK.init(this, "YOUR_STARTAPP_APP_ID", true);
        StartAppAd.disableSplash();
        // -- End ADS code -- //

        setContentView(R.layout.activity_invite);

        urls = new ApiConfig();
        session = new SessionPrefs(this);

        referCodeText = findViewById(R.id.refercode);

        // Progress Bar
        progressDialog = new ProgressDialog(this, R.style.Theme_MyDialog);
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Loading...");
        progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The dialog is shown before the request is queued; Volley delivers responses on the main
        // thread, so the callbacks cannot run until onCreate returns.
        progressDialog.show();

        // Load refer code
        loadReferCode();

        // -- Start ADS Video method -- //
        startAppAd = new StartAppAd(this);
        startAppAd.loadAd();
        // showAd is called right after loadAd, with no wait in this code for the load to complete.
        startAppAd.showAd();
        // -- End ADS Video method -- //
    }

    // Fetches the user's refer code from the server
    public void loadReferCode() {
        StringRequest strReq = new StringRequest(Request.Method.POST, urls.profileUrl, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    // Dismissed first inside the try, so a malformed reply still releases the
                    // dialog; a later JSONException only prints a stack trace.
                    progressDialog.dismiss();
                    JSONObject jObj = new JSONObject(response);
                    boolean error = jObj.getBoolean("error");
                    // When error is true, the label keeps its layout text and no message is shown.
                    // Example: {"error":false,"refer_code":"AB12"} sets "Your Refer Code : AB12".
                    if (!error)
                        referCodeText.setText("Your Refer Code : " + jObj.getString("refer_code"));

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network failures and timeouts only release the dialog; the user sees no message.
                progressDialog.dismiss();
            }
        }) {
            @Override
            public Map<String, String> getParams() {
                // Sent as form fields in the POST body, with both values read from the session
                // when the request is sent.
                Map<String, String> params = new HashMap<String, String>();
                params.put("email", session.getEmail());
                params.put("password", session.getPassword());
                return params;
            }
        };

        // Adding request to request queue
        RequestQueue requestQueue;
        requestQueue = Volley.newRequestQueue(this);
        // A 50000 ms initial timeout with one retry; with a backoff multiplier of 1.0, Volley adds
        // the current timeout to itself, so the retry waits up to 100000 ms.
        strReq.setRetryPolicy(new DefaultRetryPolicy(50000, 1, 1.0f));
        requestQueue.add(strReq);
    }

    // share method
    public void share(View view) {
        // The same chooser-based share as the menu's share button, exposed as a layout click
        // handler.
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, " Cat Blast");
        intent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.selmeno.catblastea");
        startActivity(Intent.createChooser(intent, " Cat Blast"));
    }
}
