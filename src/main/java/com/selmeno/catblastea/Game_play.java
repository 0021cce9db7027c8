/*
 * Hosts a web game inside a WebView, loading the address saved under the preference key "saveurl",
 * and credits coins once the screen has stayed open for three minutes. onCreate sets up the
 * WebView, starts the one-shot coin timer and loads StartApp and AppLovin ads. The AppLovin
 * interstitial arrives asynchronously into appLovinAd and is shown by showInterstitialAd when the
 * player confirms exit. The timer links the lifecycle to the reward path: its onFinish calls
 * addCoins, which sends a POST through submitCoins. Both onDestroy and the exit dialog cancel the
 * timer and set it to null, so no reward is sent after the player leaves.
 */
package com.selmeno.catblastea;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import com.android.volley.toolbox.Volley;

import com.applovin.adview.AppLovinInterstitialAd;
import com.applovin.adview.AppLovinInterstitialAdDialog;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdSize;
import com.applovin.sdk.AppLovinSdk;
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

public class Game_play extends AppCompatActivity {
    public SessionPrefs session;
    public ApiConfig appConfig;
    public WebView webView;
    public StartAppAd startAppAd;
    /**
     * Non-null only while a reward countdown exists. It is set by startCoinTimer and cleared on
     * exit or destroy.
     */
    public CountDownTimer countDownTimer;
    /**
     * Stays null until the load listener receives an ad. A failed load leaves it unchanged.
     */
    public com.applovin.sdk.AppLovinAd appLovinAd;

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so back never closes the game directly. Only the OK
        // button of the dialog calls finish.
        confirmExit();
    }

    @Override
    public void onDestroy() {
        // Cancelling here stops onFinish from posting a reward and showing a Toast for an activity
        // that is already destroyed. The null check covers a timer the exit dialog has already
        // cleared.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.onDestroy();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StartAppSDK.init(this, "YOUR_STARTAPP_APP_ID", true);StartAppAd.disableSplash();
        setContentView(R.layout.activity_game_play);
        session = new SessionPrefs(this);
        appConfig = new ApiConfig();
        webView = findViewById(R.id.webviewid);
        webView.setWebViewClient(new Game_play.GameWebViewClient());
        webView.getSettings().setLoadsImagesAutomatically(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        // Falls back to the given default address when no "saveurl" value has been stored.
        webView.loadUrl(session.getPrefs().getString("saveurl", "http://google.com/"));
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        // The countdown starts on every onCreate. A recreated activity therefore starts a fresh
        // three-minute count instead of resuming the old one.
        startCoinTimer();
        startAppAd = new StartAppAd(this);
        startAppAd.loadAd();
        startAppAd.showAd();
        // The load is asynchronous. adReceived stores the ad for showInterstitialAd, and
        // failedToReceiveAd does nothing.
        AppLovinSdk.getInstance(this).getAdService().loadNextAd(AppLovinAdSize.INTERSTITIAL, new AppLovinAdLoadListener() {
            @Override
            public void adReceived(com.applovin.sdk.AppLovinAd ad) {
                appLovinAd = ad;
            }

            @Override
            public void failedToReceiveAd(int errorCode) {
            }
        });
    }

    public class GameWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loading the link in this same WebView and returning true keeps every navigation
            // inside the game screen instead of handing it to an external browser.
            view.loadUrl(url);
            return true;
        }
    }

    public void showInterstitialAd() {
        // A new dialog is built on each call. It renders whatever ad the load listener stored in
        // appLovinAd, and the display callbacks do nothing.
        AppLovinInterstitialAdDialog appLovinInterstitialAdDialog = AppLovinInterstitialAd.create(AppLovinSdk.getInstance(this), this);
        appLovinInterstitialAdDialog.showAndRender(appLovinAd);
        appLovinInterstitialAdDialog.setAdDisplayListener(new AppLovinAdDisplayListener() {
            @Override
            public void adDisplayed(com.applovin.sdk.AppLovinAd ad) {
            }

            @Override
            public void adHidden(com.applovin.sdk.AppLovinAd ad) {
            }
        });
    }


    public void confirmExit() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setIcon(R.drawable.worning3);
        builder.setMessage(" Do you want to Close this Game ?");
        builder.setTitle(" Exit !");
        // Cancelable, so pressing back again or tapping outside closes the dialog just as No does.
        builder.setCancelable(true);
        builder.setPositiveButton("ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // finish is requested first, then the ad is shown and the timer cancelled. finish
                // does not end the method at once, so the two later steps still run.
                finish();

                showInterstitialAd();

                if (countDownTimer != null) {
                    countDownTimer.cancel();
                    countDownTimer = null;
                }
            }
        });
        builder.setNegativeButton(" No ", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.show();
    }

    public void startCoinTimer() {
        // Rewards 50 coins after three minutes in the game.
        countDownTimer = new CountDownTimer(180000, 1000) {
            // Called once a second, 180 times in all, and ignored. Only the end of the count
            // matters.
            @Override
            public void onTick(long l) {
            }

            @Override
            public void onFinish() {
                // onFinish runs once per timer and the timer is never restarted, so one activity
                // instance sends at most one reward of "50" with the type "Game_Play".
                Toast.makeText(Game_play.this, " Congratulation, You Got 50 Coin", Toast.LENGTH_SHORT).show();
                addCoins(Game_play.this, "50", "Game_Play");
            }
        }.start();
    }

    /**
     * A static entry point that only forwards to the instance method on the given activity.
     */
    public static void addCoins(Game_play activity, String coins, String type) {
        activity.submitCoins(coins, type);
    }

    public final void submitCoins(final String coins, final String type) {
        // Sends a form POST to appConfig.addPointsUrl. On success the reply is silent unless its
        // JSON says "error": true.
        StringRequest request = new StringRequest(Request.Method.POST, appConfig.addPointsUrl, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // getBoolean throws JSONException when the reply has no "error" key or is not
                    // JSON. The catch below then only prints the stack trace, so the user sees
                    // nothing.
                    boolean error = jsonObject.getBoolean("error");
                    if (error) {
                        Toast.makeText(Game_play.this, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Shows the Volley error's string form directly, for example a timeout or a
                // connection failure.
                Toast.makeText(Game_play.this, "" + volleyError, Toast.LENGTH_SHORT).show();
            }
        }) {
            @Override
            public Map<String, String> getParams() {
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
        // A new request queue is created on every call rather than kept in a field.
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        // 50000 ms timeout, 1 retry, backoff multiplier 1.0. The retry also waits 50 s, so a
        // failure can take about 100 s to reach the error listener.
        request.setRetryPolicy(new DefaultRetryPolicy(50000, 1, 1.0F));
        requestQueue.add(request);
    }
}
