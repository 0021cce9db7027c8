/*
 * Sends a withdrawal request to the withdraw endpoint. send checks the three form fields in order
 * and passes their trimmed text to withdraw, which posts them with the stored email and password
 * and toasts whatever message the server returns; whether the amount is allowed is decided by the
 * server, not here. lastpayment opens the list of past payments.
 */
package com.selmeno.catblastea;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import app.shared.helpers.ApiConfig;
import app.shared.helpers.SessionPrefs;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Payment request: the amount of coins, the payment method and the account number.
 */
public class Withdrow extends AppCompatActivity {
    public EditText amountField, methodField, numberField;
    public SessionPrefs session;
    public ApiConfig urls;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdrow);
        urls = new ApiConfig();
        session = new SessionPrefs(this);
        amountField = findViewById(R.id.amount);
        methodField = findViewById(R.id.method);
        numberField = findViewById(R.id.number);
    }

    public void send(View view) {
        // Trimming makes a field of spaces count as empty.
        String amount = amountField.getText().toString().trim();
        String method = methodField.getText().toString().trim();
        String number = numberField.getText().toString().trim();
        // Only the first empty field gets an error and focus, and nothing is sent until all three
        // hold text; the amount is not parsed, so "abc" reaches the server as typed.
        if (amount.isEmpty()) {
            amountField.setError(" Entry your amount ");
            amountField.requestFocus();
        } else if (method.isEmpty()) {
            methodField.setError(" Entry payment method ");
            methodField.requestFocus();
        } else if (number.isEmpty()) {
            numberField.setError(" Entry your number ");
            numberField.requestFocus();
        } else {
            withdraw(amount, method, number);
        }
    }

    public void withdraw(final String amount, final String method, final String number) {
        StringRequest request = new StringRequest(Request.Method.POST, urls.withdrawUrl, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject json = new JSONObject(response);
                    // The server's message is toasted for acceptance and refusal alike, such as an
                    // amount above the user's coins; a reply without "message" or not JSON ends in
                    // the catch.
                    Toast.makeText(Withdrow.this, json.getString("message"), Toast.LENGTH_LONG).show();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A failed or unreachable request shows the Volley error's text, such as a
                // NoConnectionError.
                Toast.makeText(Withdrow.this, "" + error, Toast.LENGTH_SHORT).show();
            }
        }) {
            @Override
            public Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("email", session.getEmail());
                params.put("password", session.getPassword());
                params.put("amount", amount);
                params.put("method", method);
                params.put("number", number);
                return params;
            }
        };
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        // 50 s timeout with one retry; backoff 1.0 doubles the retry's timeout to 100 s.
        request.setRetryPolicy(new DefaultRetryPolicy(50000, 1, 1.0f));
        requestQueue.add(request);
    }

    public void lastpayment(View view) {
        startActivity(new Intent(this, LastPayment_Activity.class));
        // Called after startActivity so the slide animations apply to this switch.
        overridePendingTransition(R.anim.slide_left, R.anim.slide_right);
    }
}
