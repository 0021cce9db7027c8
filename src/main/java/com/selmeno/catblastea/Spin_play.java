/*
 * Spins a wheel image and then credits coins to the signed-in user through the add_points
 * endpoint. A spin reads the rate from the preference that rateKey names, animates the wheel, and
 * only when the animation ends shows the toast and posts the rate with the stored email and
 * password. Subclasses change only rateKey, so every wheel shares this flow.
 */
package com.selmeno.catblastea;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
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
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A wheel to spin: each spin credits the spin rate that the splash stored.
 */
public class Spin_play extends AppCompatActivity {
    public ImageView wheel;
    public SessionPrefs session;
    public ApiConfig appConfig;
    public Random random = new Random();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_spin_play);
        session = new SessionPrefs(this);
        appConfig = new ApiConfig();
        wheel = findViewById(R.id.wheel);
    }

    // The preference that holds this wheel's rate.
    public String rateKey() {
        // Subclasses override this to read another preference; spin looks it up on every spin.
        return "savesoin1_rate";
    }

    public void spin(View view) {
        // A missing rate falls back to "0", which is still toasted and posted.
        final String rate = session.getPrefs().getString(rateKey(), "0");
        // The turn is 720 plus 0 to 359 degrees over 3 seconds; if nextInt gives 45, the wheel
        // turns 765 degrees, two full turns and 45 more.
        wheel.animate().rotationBy(720 + random.nextInt(360)).setDuration(3000).withEndAction(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(Spin_play.this, " Congratulation, You Got " + rate + " Coin", Toast.LENGTH_SHORT).show();
                submitCoins(rate, "Spin");
            }
        });
    }

    public final void submitCoins(final String coins, final String type) {
        StringRequest request = new StringRequest(Request.Method.POST, appConfig.addPointsUrl, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // Only a reply whose "error" is true is shown; a success passes silently, and
                    // a reply without "error" or not JSON ends in the catch below.
                    if (jsonObject.getBoolean("error")) {
                        Toast.makeText(Spin_play.this, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Toast.makeText(Spin_play.this, "" + volleyError, Toast.LENGTH_SHORT).show();
            }
        }) {
            @Override
            public Map<String, String> getParams() {
                // The rate is sent as points and the type as way, beside the stored email and
                // password.
                Map<String, String> params = new HashMap<>();
                params.put("email", session.getEmail());
                params.put("points", coins);
                params.put("way", type);
                params.put("locationa", session.getLocation());
                params.put("FCM_APP_ID", appConfig.fcmAppId);
                params.put("password", session.getPassword());
                return params;
            }
        };
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        // 50 s timeout with one retry; with backoff 1.0 the retry waits 50000 + 50000 × 1.0 =
        // 100000 ms before giving up.
        request.setRetryPolicy(new DefaultRetryPolicy(50000, 1, 1.0F));
        requestQueue.add(request);
    }
}
