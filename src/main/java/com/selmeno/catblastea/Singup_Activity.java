/*
 * Registers a new account. The register button runs validateForm, which checks the fields in a
 * fixed order and stops at the first failure. Once every check passes, it opens a referral dialog
 * whose submit and skip buttons both call registerUser and then show the progress dialog.
 * registerUser posts the form with Volley, and its listeners dismiss that progress dialog. On
 * success the user goes to Login_Activity and this screen finishes. On a server-reported error the
 * message is shown through the shared alertBuilder.
 */
package com.selmeno.catblastea;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.toolbox.Volley;

import app.shared.helpers.ApiConfig;
import com.app.util.OkClickListener;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class Singup_Activity extends AppCompatActivity {

    /**
     * Bound in onCreate and read again by validateForm and by the referral dialog's button
     * handlers at click time, so each handler sees the text as it is when tapped.
     */
    public EditText usernameField, emailField, passwordField, confirmPasswordField;
    public CheckBox termsCheckBox;
    public Button registerButton;
    public ProgressDialog progressDialog;
    public ApiConfig apiConfig;
    /**
     * Created once in onCreate and reused for every server-reported error. Each use sets icon,
     * message, title and button again, overwriting the previous values before show().
     */
    public AlertDialog.Builder alertBuilder;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_singup);

        apiConfig=new ApiConfig();

        alertBuilder=new AlertDialog.Builder(this);

        //EditText variables from layout
        usernameField = findViewById(R.id.singupusernametextid);
        emailField = findViewById(R.id.singupemailtextid);
        passwordField = findViewById(R.id.password1);
        confirmPasswordField = findViewById(R.id.password2);
        termsCheckBox=findViewById(R.id.checkboxid);

        //Button from layout
        registerButton = findViewById(R.id.registerbuttonid);
        //progressDialog
        progressDialog=new ProgressDialog(this,R.style.Theme_MyDialog);
        // Not cancelable, so back cannot close it while registration is in flight. Only the
        // response and error listeners below dismiss it.
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Loading...");
        // The dialog is themed with Theme_MyDialog and given a transparent window background, so
        // only its content is drawn.
        progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        registerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Registration is never sent straight from this button; it must pass validateForm
                // and then the referral dialog.
                validateForm();
            }
        });
    }
    /**
     * Sends one registration request; the result arrives later in the listeners, not as a return
     * value. The device's Settings.Secure.ANDROID_ID is read here, at call time, and sent as
     * "fcmee" together with the four arguments.
     */
    public void registerUser(final String email,final String password,final String fullname,final String refer){
        final String androidId = Settings.Secure.getString(getContentResolver(),Settings.Secure.ANDROID_ID);
        StringRequest stringRequest = new StringRequest(Request.Method.POST, apiConfig.registerUrl,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            // Dismissed before parsing, so the progress dialog closes even when
                            // the body is not valid JSON and the catch below only prints the stack
                            // trace.
                            progressDialog.dismiss();
                            JSONObject jsonObject = new JSONObject(response);
                            // The body must carry a boolean "error" key. False means success, and
                            // true shows the server's "message" text. A missing key throws into
                            // the catch, leaving the user on this screen with no message.
                            if(!jsonObject.getBoolean("error")){
                                Toast.makeText(Singup_Activity.this, " Account create Successful  ", Toast.LENGTH_SHORT).show();
                                startActivity(new Intent(Singup_Activity.this, Login_Activity.class));
                                overridePendingTransition(R.anim.slide_left, R.anim.slide_right);
                                // Finishing removes the signup screen, so back from the login
                                // screen does not return here.
                                finish();
                            }else {
                                alertBuilder.setIcon(R.drawable.worning3);
                                alertBuilder.setMessage(jsonObject.getString("message"));
                                alertBuilder.setTitle(" Oops... !");
                                alertBuilder.setCancelable(false);
                                alertBuilder.setPositiveButton("ok", new OkClickListener(this));
                                alertBuilder.show();
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressDialog.dismiss();
                // Shows the VolleyError's string form, e.g. a timeout after both attempts.
                Toast.makeText(Singup_Activity.this, ""+error, Toast.LENGTH_SHORT).show();
            }
        }){
            @Override
            public Map<String, String> getParams() {
                // Built when getParams() is called, from the values captured when registerUser ran.
                Map<String,String> params=new HashMap<String,String>();
                params.put("email", email);
                params.put("password", password);
                params.put("fcmee",androidId);
                params.put("fname",fullname);
                params.put("refer",refer);
                return params;
            }
        };
        // A new RequestQueue is created for each call.
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        // Volley's DefaultRetryPolicy: 50000 ms timeout, one retry, backoff 1.0. The retry's
        // timeout becomes 50000 + 50000 × 1.0 = 100000 ms, so a dead server can hold the progress
        // dialog for about 150 seconds.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(50000, 1, 1.0f));
        requestQueue.add(stringRequest);

    }
    /**
     * Values are trimmed before checking, so a name of only spaces counts as empty. The length
     * checks apply to the trimmed text: "12345" fails and "123456" passes.
     */
    public void validateForm() {
        final String defaultReferCode = "1234";
        String uname = usernameField.getText().toString().trim();
        String uemail = emailField.getText().toString().trim();
        String password = passwordField.getText().toString().trim();
        String cpassword = confirmPasswordField.getText().toString().trim();

        if (uname.isEmpty()) {
            usernameField.setError(" Entry your name");
            usernameField.requestFocus();
        }
        else if (uemail.isEmpty()) {
            emailField.setError(" Entry your Email  ");
            emailField.requestFocus();
        }
        else if (password.isEmpty()) {
            passwordField.setError(" Entry your password  ");
            passwordField.requestFocus();
        }
        else if (password.length() < 6) {
            passwordField.setError(" At last 6 digit password  ");
            passwordField.requestFocus();
        }
        else if (cpassword.isEmpty()) {
            confirmPasswordField.setError(" Entry confrim password ");
            confirmPasswordField.requestFocus();
        }
        else if (cpassword.length() < 6) {
            confirmPasswordField.setError(" At last 6 digit password ");
            confirmPasswordField.requestFocus();
        }
        else if (!cpassword.equals(password)) {
            confirmPasswordField.setError(" Password not match ");
            confirmPasswordField.requestFocus();
        }
        else if(!termsCheckBox.isChecked()){
            Toast.makeText(this, " Accept Terms And Condition.\u0964", Toast.LENGTH_SHORT).show();
        }else {
            // Lets the user register with a typed referral code, register with the fixed value in
            // defaultReferCode, or close without registering.
            final Dialog dialog =new Dialog(this);
            dialog.setContentView(R.layout.refer_input);
            dialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme2;
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            final EditText referInput=dialog.findViewById(R.id.referinput);
            dialog.findViewById(R.id.submitid).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String mrefercode= referInput.getText().toString().trim();
                    // An empty code blocks submit; the user must type one or use skip.
                    if(mrefercode.isEmpty()){
                        referInput.setError(" Entry your Refer Code  ");
                        referInput.requestFocus();
                    }else {
                        String email = emailField.getText().toString().trim();
                        String fname = usernameField.getText().toString().trim();
                        String password = passwordField.getText().toString().trim();
                        // Dismissing first keeps the referral dialog from staying over the
                        // progress dialog.
                        dialog.dismiss();
                        registerUser(email, password, fname, mrefercode);
                        // Shown after enqueueing. Volley delivers responses on the main thread,
                        // which this handler occupies, so dismiss cannot run before show.
                        progressDialog.show();
                    }
                }
            });
            dialog.findViewById(R.id.skipid).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String email = emailField.getText().toString().trim();
                    String fname = usernameField.getText().toString().trim();
                    String password = passwordField.getText().toString().trim();
                    // Skipping still registers, sending the value of defaultReferCode as the refer
                    // field.
                    dialog.dismiss();
                    registerUser(email, password, fname, defaultReferCode);
                    progressDialog.show();
                }
            });
            dialog.findViewById(R.id.closid).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only closes the dialog; the form keeps its text, and pressing register again
                    // builds a fresh dialog.
                    dialog.dismiss();
                }
            });
            // Back and outside taps do nothing, so one of the three buttons must be used.
            dialog.setCancelable(false);
            dialog.show();
        }
    }
}
