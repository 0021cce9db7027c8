/*
 * Signs the user in against the server. onCreate shows a non-cancelable notice, and the login
 * button runs attemptLogin, which checks the trimmed fields and then calls login. login posts
 * email and password. A reply whose error flag is true shows the server message in an alert built
 * from the shared alertBuilder. Otherwise the credentials are committed to the session and
 * markLoggedIn sets the logged-in flag, opens the home screen and finishes this one.
 */
package com.selmeno.catblastea;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import com.android.volley.toolbox.Volley;

import com.android.volley.Request;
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

public class Login_Activity extends AppCompatActivity {
    public TextView emailText;
    public TextView passwordText;
    public SessionPrefs session;
    public ApiConfig urls;

    /**
     * One builder serves every failed attempt; each failure resets its icon, message, title and
     * button before show creates a new dialog from it.
     */
    public AlertDialog.Builder alertBuilder;

    /**
     * Called only after attemptLogin has rejected empty input, so both values are non-empty and
     * already trimmed.
     */
    public void login(final String email, final String password) {
        StringRequest stringRequest = new StringRequest(Request.Method.POST, urls.loginUrl,
                new Response.Listener<String>() {
                    public void onResponse(String response) {
                        try {
                            JSONObject jObj = new JSONObject(response);
                            boolean error = jObj.getBoolean("error");
                            // Success is decided by the boolean "error" key alone; a missing key
                            // raises JSONException and ends in the catch below.
                            if (error) {
                                // Create single button alert box
                                alertBuilder.setIcon(R.drawable.worning3);
                                alertBuilder.setMessage(jObj.getString("message"));
                                alertBuilder.setTitle(" Oops... !");
                                alertBuilder.setCancelable(false);
                                // Inside this anonymous class, this refers to the enclosing
                                // Response.Listener instance, not to the activity.
                                alertBuilder.setPositiveButton("ok", new OkClickListener(this));
                                alertBuilder.show();

                            } else {
                                // Each value is written and committed separately, under the keys
                                // "email" and "hash", before markLoggedIn runs.
                                session.getEditor().putString("email", email).commit();
                                session.getEditor().putString("hash", password).commit();
                                markLoggedIn();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // Parse failures appear as a short toast with the exception text.
                            Toast.makeText(Login_Activity.this, "" + e, Toast.LENGTH_SHORT).show();
                        }
                    }
                },
                new Response.ErrorListener() {
                    public void onErrorResponse(VolleyError error) {
                        // Network errors and timeouts appear as the VolleyError text, and the user
                        // stays on this screen.
                        Toast.makeText(Login_Activity.this, "" + error, Toast.LENGTH_SHORT).show();
                    }
                }
        ) {
            public Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("email", email);
                params.put("password", password);
                return params;
            }
        };
        // Volley's default retry policy applies here, unlike the profile requests that set their
        // own.
        Volley.newRequestQueue(this).add(stringRequest);
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        this.urls = new ApiConfig();
        this.session = new SessionPrefs(this);

        // Initialize Alert Dialog builder
        this.alertBuilder = new AlertDialog.Builder(this);

        this.emailText = findViewById(R.id.loginemailtextid);
        this.passwordText = findViewById(R.id.loginpasswordtextid);

        // The click handler only delegates; validation and the request live in attemptLogin.
        findViewById(R.id.logingobutttonid).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Login_Activity.this.attemptLogin();
            }
        });
        // Shown every time this activity is created, including after recreation such as rotation.
        showNoticeDialog();
    }

    public void markLoggedIn() {
        // The logged-in flag is committed before the home screen starts.
        this.session.getEditor().putBoolean("logged_in", true).commit();
        startActivity(new Intent(this, Home_Activity.class));
        overridePendingTransition(R.anim.slide_left, R.anim.slide_right);
        // Finishing removes the login screen, so back from the home screen does not return here.
        finish();
    }

    public void showNoticeDialog() {
        // Create single button alert box
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setIcon(R.drawable.worning3);
        alertDialogBuilder.setMessage("  \u0986\u09aa\u09a8\u09bf \u09af\u09a6\u09bf \u0986\u09ae\u09be\u09a6\u09c7\u09b0 "+
                " Catblast \u098f\u09aa\u09cd\u09b8\u099f\u09bf \u09ac\u09cd\u09af\u09be\u09ac\u09b9\u09be\u09b0 \u0995\u09b0\u09c7 \u09a5\u09be\u0995\u09c7\u09a8, \u09a4\u09be\u09b9\u09b2\u09c7 "+
                " Catblast Pro \u0986\u09b0 \u09a8\u09a4\u09c1\u09a8 \u0995\u09b0\u09c7 \u098f\u0995\u09be\u0989\u09a8\u09cd\u099f \u0995\u09b0\u09a4\u09c7 \u09aa\u09be\u09b0\u09ac\u09c7\u09a8 \u09a8\u09be\u0964\n"+
                "Catblast \u098f\u09aa\u09cd\u09b8\u09c7\u09b0 \u0989\u099c\u09be\u09b0 \u0987\u09ae\u09c7\u09b2 \u098f\u09ac\u0982 \u09aa\u09be\u09b8\u0993\u09df\u09be\u09b0\u09cd\u09a1 \u09a6\u09bf\u09df\u09c7\u0987 "+
                "Catblast Pro \u098f\u09aa\u09cd\u09b8\u099f\u09bf \u09ac\u09cd\u09af\u09be\u09ac\u09b9\u09be\u09b0 \u0995\u09b0\u09a4\u09c7 \u09aa\u09be\u09b0\u09ac\u09c7\u09a8 \u0964 "+
                "\u098f\u09ac\u0982 \u098f\u0995\u0987 \u09ad\u09be\u09ac\u09c7 \u0995\u09be\u099c \u0995\u09b0\u09a4\u09c7 \n\u09aa\u09be\u09b0\u09ac\u09c7\u09a8 \u0964 "+
                "\u0986\u09b0 \u09af\u09a6\u09bf  Catblast  \u098f\u09aa\u09cd\u09b8\u099f\u09bf \u09ac\u09cd\u09af\u09be\u09ac\u09b9\u09be\u09b0 \u09a8\u09be \u0995\u09b0\u09c7 "+
                "\u09a5\u09be\u0995\u09c7\u09a8 \u09a4\u09be\u09b9\u09b2\u09c7 \u098f\u0987 \u098f\u09aa\u09cd\u09b8\u09c7 \u09a8\u09a4\u09c1\u09a8 \u0995\u09b0\u09c7 \u098f\u0995\u09be\u0989\u09a8\u09cd\u099f \u0995\u09b0\u09c7 \u09a8\u09bf\u09a8 , "+
        		"\u098f\u09ac\u0982 \u0986\u09ae\u09be\u09a6\u09c7\u09b0 \u09a6\u09c1\u0987\u099f\u09be \u098f\u09aa\u09cd\u09b8\u09c7\u0987 \n\u0995\u09be\u099c \u0995\u09b0\u09c7 \u09aa\u09c7\u09ae\u09c7\u09a8\u09cd\u099f \u09a8\u09bf\u09a4\u09c7 \u09aa\u09be\u09b0\u09ac\u09c7\u09a8 \u0964 \u09a7\u09a8\u09cd\u09af\u09ac\u09be\u09a6 .");
        alertDialogBuilder.setTitle(" \u09a8\u09cb\u099f\u09bf\u09b6\u0983!");
        // Not cancelable, so only the ok button closes the notice.
        alertDialogBuilder.setCancelable(false);
        alertDialogBuilder.setPositiveButton("ok", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        alertDialogBuilder.show();
    }

    public void singupbtn(View view) {
        // Sign-up opens on top, and this screen stays in the back stack.
        startActivity(new Intent(this, Singup_Activity.class));
        overridePendingTransition(R.anim.slide_left, R.anim.slide_right);
    }

    public void attemptLogin() {
        String email = this.emailText.getText().toString().trim();
        String password = this.passwordText.getText().toString().trim();
        // Fields are checked in order and only the first empty one is reported. Example: with both
        // empty, only the email field gets the error; whitespace-only input counts as empty
        // because of the trim.
        if (email.isEmpty()) {
            this.emailText.setError(" Entry your Email ");
            this.emailText.requestFocus();
        } else if (password.isEmpty()) {
            this.passwordText.setError("Entry your Password");
            this.passwordText.requestFocus();
        } else {
            login(email, password);
        }
    }
}
