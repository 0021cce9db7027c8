/*
 * Shows the user's profile and earnings. onCreate binds the text views, fills the country from the
 * session, queues loadProfile and shows a blocking progress dialog. loadProfile posts the stored
 * email and password to the profile endpoint. On success it fills points, refer code, refer
 * income, email and name, then shows the server's notice text in an alert; on a server error it
 * shows the server message as a toast. The remaining methods open the invite, withdraw and spin
 * screens or share an app link.
 */
package com.selmeno.catblastea;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import com.android.volley.toolbox.Volley;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import app.shared.helpers.ApiConfig;
import com.app.util.OkClickListener;
import app.shared.helpers.SessionPrefs;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class Profile extends AppCompatActivity {
    public TextView pointsText;
    public TextView referCodeText;
    public TextView referIncomeText;
    public TextView emailText;
    public TextView nameText;
    public TextView countryText;

    public SessionPrefs session;
    /**
     * Non-cancelable, and released only by the request callbacks.
     */
    public ProgressDialog progressDialog;

    public ApiConfig urls;

    public void invite(View view) {
        startActivity(new Intent(this, Invite_Activity.class));
        overridePendingTransition(R.anim.slide_left, R.anim.slide_right);
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);

        this.urls = new ApiConfig();
        this.session = new SessionPrefs(this);

        // Referred User points & code
        this.pointsText = findViewById(R.id.btxv);
        this.referCodeText = findViewById(R.id.invcd);
        this.referIncomeText = findViewById(R.id.joinb);
        this.emailText = findViewById(R.id.emailtextid);
        this.nameText = findViewById(R.id.nametexid);
        this.countryText = findViewById(R.id.countrytext);


        // The country is read locally and shown at once; every other field waits for the server
        // reply.
        this.countryText.setText(session.getLocation());

        // Load user profile and earning points
        loadProfile();

        // Progress Bar
        this.progressDialog = new ProgressDialog(this, R.style.Theme_MyDialog);
        // The dialog is created after loadProfile queues the request; Volley delivers callbacks on
        // the main thread, so they run only after onCreate returns and this field is set.
        this.progressDialog.setCancelable(false);
        this.progressDialog.setMessage("Loading...");
        this.progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        this.progressDialog.show();
    }

    public void payment(View view) {
        startActivity(new Intent(this, Withdrow.class));
        overridePendingTransition(R.anim.slide_left, R.anim.slide_right);
    }

    // Loads profile details from the server
    public void loadProfile() {
        StringRequest strReq = new StringRequest(Request.Method.POST, this.urls.profileUrl, new Response.Listener<String>() {
            public void onResponse(String response) {
                try {
                    // Dismissed before parsing, so malformed JSON still releases the dialog.
                    Profile.this.progressDialog.dismiss();
                    JSONObject jObj = new JSONObject(response);
                    boolean error = jObj.getBoolean("error");
                    if (!error) {
                        // Keys are read one at a time; if one is missing, getString throws, the
                        // fields set before it keep their new values, and the rest and the alert
                        // are skipped. Example: without "gmail", points, code and income update
                        // but email and name do not.
                        Profile.this.pointsText.setText(jObj.getString("poin"));
                        Profile.this.referCodeText.setText(jObj.getString("refer_code"));
                        Profile.this.referIncomeText.setText(jObj.getString("refer_income"));
                        Profile.this.emailText.setText(jObj.getString("gmail"));
                        Profile.this.nameText.setText(jObj.getString("name"));

                        // Create single button alert box
                        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(Profile.this);
                        alertDialogBuilder.setIcon(R.drawable.worning3);
                        // The notice appears after the fields are filled, on every successful
                        // load, and can be closed only through its ok button.
                        alertDialogBuilder.setMessage("" + jObj.getString("permessage"));
                        alertDialogBuilder.setTitle("নোটিশঃ !");
                        alertDialogBuilder.setCancelable(false);
                        alertDialogBuilder.setPositiveButton("ok", new OkClickListener(this));

                        alertDialogBuilder.show();

                    } else {
                        // Server-side failures show the server message for the long toast
                        // duration, and the fields keep their layout text.
                        Toast.makeText(Profile.this, jObj.getString("message")+"", Toast.LENGTH_LONG).show();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            public void onErrorResponse(VolleyError error) {
                // Network failures and timeouts only release the dialog, with no message.
                Profile.this.progressDialog.dismiss();
            }
        }) {
            public Map<String, String> getParams() {
                Map<String, String> params = new HashMap();
                params.put("email", Profile.this.session.getEmail());
                params.put("password", Profile.this.session.getPassword());
                return params;
            }
        };
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        // The same policy as the invite screen: a 50000 ms timeout and one retry that, with
        // multiplier 1.0, Volley stretches to 100000 ms.
        strReq.setRetryPolicy(new DefaultRetryPolicy(50000, 1, 1.0f));
        requestQueue.add(strReq);
    }

    // Invite or share options
    public void sharbuttonid(View view) {
        // Shares a promotional text ending in the app's store link through the system chooser.
        Intent intent = new Intent(android.content.Intent.ACTION_SEND);
        intent.setType("text/plain");
        final String subject = " Sloat Maching ";
        final String extraText = "Hi ! friend this Sloat Maching Appe .Install this apps for play sloat game and earn real money " + "  https://play.google.com/store/apps/details?id=com.selmeno.catblastea";
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, extraText);
        startActivity(Intent.createChooser(intent, "Shre Sloat Maching "));
    }

    // Invite or share options
    public void sharebtn(View view) {
        // Sharing option
        Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);

        // A separate share action with its own subject and text; like the one above, it ends in
        // the system chooser.
        sharingIntent.setType("text/plain");
        final String subject = " News Hunta";
        final String extraText = "For Larning and earning install this apps https://play.google.com/store/apps/details?id=com.selmeno.catblastea";

        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
        sharingIntent.putExtra(Intent.EXTRA_TEXT, extraText);
        startActivity(Intent.createChooser(sharingIntent, " News Hunta"));
    }

    public void spinbtn(View view) {
        startActivity(new Intent(this, Spin_play.class));
        overridePendingTransition(R.anim.slide_left, R.anim.slide_right);
    }
}
