/*
 * Lists the user's past payments. onCreate sets up a vertical RecyclerView and an empty list, then
 * calls loadPayments. loadPayments posts the stored email to the payment history endpoint and
 * turns each entry of the reply's "result" array into a PaymentItem with display-ready text. It
 * then attaches a new PaymentAdapter over the filled list.
 */
package com.selmeno.catblastea;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AppCompatActivity;
import com.android.volley.toolbox.Volley;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import app.shared.helpers.ApiConfig;
import app.shared.helpers.PaymentAdapter;
import app.shared.helpers.PaymentItem;
import app.shared.helpers.SessionPrefs;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LastPayment_Activity extends AppCompatActivity {
    /**
     * Created in onCreate before the request is queued and filled only by loadPayments.
     */
    public List<PaymentItem> payments;
    public RecyclerView recyclerView;
    public SessionPrefs session;
    public ApiConfig urls;
    public PaymentAdapter adapter;

    public void backbutton(View view) {
        finish();
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_last_payment);
        this.urls = new ApiConfig();
        this.session = new SessionPrefs(this);
        this.recyclerView = findViewById(R.id.recyclerviewid);
        // Tells RecyclerView that content changes never resize the view itself.
        this.recyclerView.setHasFixedSize(true);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        this.payments = new ArrayList<>();
        loadPayments();
    }

    public void loadPayments() {
        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                this.urls.paymentHistoryUrl,
                new Response.Listener<String>() {
                    public void onResponse(String response) {
                        try {
                            // Throws JSONException if the reply is not an object or has no
                            // "result" array, in which case nothing is shown.
                            JSONArray jr = new JSONObject(response).getJSONArray("result");
                            Log.v("tag", "jr" + jr);
                            for (int i = 0; i < jr.length(); i++) {
                                JSONObject jo = jr.getJSONObject(i);
                                // The text is formatted here: Amount_B "500" becomes "500 Coin",
                                // method and dat get their labels prefixed, and statuse passes
                                // through unchanged.
                                PaymentItem item = new PaymentItem(jo.getString("Amount_B") + " Coin",
                                        "Payment Method :" + jo.getString("method"),
                                        jo.getString("statuse"), "Date : " + jo.getString("dat"));
                                // If any entry lacks a key, the exception stops the loop before
                                // the adapter is set, so items already added are never displayed.
                                LastPayment_Activity.this.payments.add(item);
                            }
                            // The adapter is built once after the loop, so all rows appear
                            // together.
                            adapter = new PaymentAdapter(payments, getApplicationContext());
                            recyclerView.setAdapter(adapter);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    public void onErrorResponse(VolleyError error) {
                        // Shows the VolleyError text as a short toast; the list stays empty.
                        Toast.makeText(LastPayment_Activity.this, "" + error, Toast.LENGTH_SHORT).show();
                    }
                }) {
            public Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                // Only the email is sent for this lookup.
                params.put("email", LastPayment_Activity.this.session.getEmail());
                return params;
            }
        };
        Volley.newRequestQueue(this).add(stringRequest);
    }
}
