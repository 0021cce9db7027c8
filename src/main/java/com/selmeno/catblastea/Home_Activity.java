/*
 * Runs the home screen of a reward game app. It loads the signed-in user's points and power from a
 * server. The user spends one power to open a game and earns power by waiting out a timed claim
 * that starts with an interstitial ad. refreshUserData and sendReward are the only network paths;
 * both POST form fields taken from SessionPrefs. sendReward calls refreshUserData on success, so
 * the shown balance and power always come back from the server rather than being changed locally.
 * refreshUserData also writes the savepower flag and the savepower_time text, and powercall reads
 * them to choose between starting a claim and showing the wait dialog.
 */
package com.selmeno.catblastea;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;
import android.widget.ImageView;
import android.widget.TextView;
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
import com.google.firebase.analytics.FirebaseAnalytics;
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

public class Home_Activity extends AppCompatActivity {
    /**
     * Shows the "poin" value of the user-info reply; only refreshUserData writes it.
     */
    public TextView balanceText;
    /**
     * Shows the "power" value of the user-info reply. The game methods parse this text with
     * Integer.valueOf, so it is also the local source for the power check and holds the last
     * integer the server sent.
     */
    public TextView powerText;
    /**
     * Supplies the request URLs, the game URLs and fcmAppId; it is created in onCreate before any
     * request reads it.
     */
    public ApiConfig appInfo;
    /**
     * Supplies the stored email, password, location, name and contact URL, plus the preferences
     * that carry the power-claim state between refreshes.
     */
    public SessionPrefs session;
    /**
     * Set by powercall when a claim starts. onDestroy and the exit dialog cancel it and set it to
     * null, so its onFinish cannot send a reward after the screen is closed.
     */
    public CountDownTimer powerTimer;
    public StartAppAd startAd;
    /**
     * Not cancelable and shown from onCreate, so it blocks the screen until a reply from
     * refreshUserData or sendReward, or a user-info failure, dismisses it.
     */
    public ProgressDialog progressDialog;
    /**
     * Assigned only by the load listener in onCreate, so every interstitial shown by powercall
     * renders the same loaded ad.
     */
    public AppLovinAd appLovinAd ;
    /**
     * Shows the exit confirmation instead of calling super, so back never closes the screen
     * directly; only the dialog's ok button finishes it. The back press is then also passed to the
     * StartApp ad object.
     */
    @Override
    public void onBackPressed() {
        confirmExit();
        startAd.onBackPressed(this);

    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The StartApp SDK is initialised before the StartAppAd below is created and loaded, and
        // its splash ad is turned off.
        StartAppSDK.init(this, "YOUR_STARTAPP_APP_ID", true);
        StartAppAd.disableSplash();
        setContentView(R.layout.activity_home);
        // appInfo and session must exist before refreshUserData, because the request reads
        // appInfo.userInfoUrl immediately and getParams reads the stored credentials.
        appInfo = new ApiConfig();
        session = new SessionPrefs(this);
        YourAppClass.getInstance();
        //loading
        progressDialog = new ProgressDialog(this,R.style.Theme_MyDialog);
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Loading...");
        progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        progressDialog.show();

        // firbase
        FirebaseAnalytics.getInstance(this);
        // The reply handlers write into these views, so they are looked up before the first
        // request is queued.
        balanceText = findViewById(R.id.balancetxv);
        powerText = findViewById(R.id.power);
        // This request is followed by the ones from onStart and onResume, so a fresh launch sends
        // three user-info requests. Each reply overwrites the same views, and whichever arrives
        // last wins.
        refreshUserData();
        startAd=new StartAppAd(this);
        startAd.loadAd();
        startAd.showAd();
        // Requests one interstitial from AppLovin for showInterstitial. A failed load is ignored
        // and is not retried, so appLovinAd keeps its previous value.
        AppLovinSdk.getInstance( this ).getAdService().loadNextAd( AppLovinAdSize.INTERSTITIAL, new AppLovinAdLoadListener()
                {
                    @Override
                    public void adReceived(final AppLovinAd ad)
                    {
                        appLovinAd = ad ;

                    }

                    @Override
                    public void failedToReceiveAd(final int errorCode)
                    {
                    }
                }
        );


    }

    @Override
    public void onDestroy() {
        // Cancelling here stops a running claim timer from calling sendReward after the activity
        // is destroyed.
        if (powerTimer != null) {
            powerTimer.cancel();
            powerTimer = null;
        }
        super.onDestroy();
    }

    @Override
    public void onStart() {
        // Reloads balance and power whenever the screen becomes visible again, so changes made on
        // other screens show up here.
        refreshUserData();
        super.onStart();
    }

    @Override
    public void onResume() {
        // Returning from another activity runs onRestart, onStart and this method in turn, so
        // three requests go out; each one only rewrites the same fields.
        refreshUserData();
        super.onResume();
    }

    @Override
    public void onRestart() {
        // Kept alongside onStart and onResume; all three lead to the same refresh.
        refreshUserData();
        super.onRestart();
    }

    public void powercall(View view)
    {
        ImageView se = findViewById(R.id.powercall);
        // Disabling the button stops a second tap from starting another timer while a claim runs.
        // The wait branch re-enables it at once; the claim branch re-enables it only in onFinish.
        se.setClickable(false);
        Animation myAnim = AnimationUtils.loadAnimation(this, R.anim.bounce);
        // Amplitude 0.2 and frequency 30 shape the damped curve; the traced values are on
        // getInterpolation below.
        BounceInterpolator interpolator = new BounceInterpolator(0.2, 30);
        myAnim.setInterpolator(interpolator);
        se.startAnimation(myAnim);

        // The flag defaults to false, so the wait dialog shows until refreshUserData has recorded
        // a "Claim" reply through session.setSavePower.
        if(session.getPrefs().getBoolean("savepower",false))
        {
            Toast.makeText(this, "Loading..", Toast.LENGTH_LONG).show();
            showInterstitial();
            // The timer runs 50000 ms with 1000 ms ticks, and onTick does nothing. After 50
            // seconds onFinish sends "15" with way "power", and the successful reply refreshes
            // powerText.
            powerTimer=  new CountDownTimer(50000, 1000) {

                public void onTick(long millisUntilFinished) {


                }

                public void onFinish() {
                    sendReward("15","power");
                    se.setClickable(true);

                }
            }.start();

        }
        else
        {
            se.setClickable(true);
            final Dialog dialog = new Dialog(Home_Activity.this );
            dialog.setContentView(R.layout.waiter_layout);
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            dialog.getWindow().getAttributes().windowAnimations = R.style.Don_to_up;
            TextView timer=dialog.findViewById(R.id.timer);
            // Shows the wait text last stored from the server's last_power, for example "2h"
            // becomes "2h Left", or "00 Left" if none has been stored.
            timer.setText(session.getPrefs().getString("savepower_time","00")+" Left");
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            View close = dialog.findViewById(R.id.closid);
            // Closing only dismisses the dialog; no request is sent from this branch.
            close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();}
            });
            dialog.setCancelable(true);
            dialog.show();
        }
    }
    //Show power Intertial
    public void showInterstitial()
    {
        // Builds a new AppLovin dialog on each call and renders the ad loaded in onCreate. The
        // display listener is attached after showAndRender and its callbacks are empty, so the
        // reward does not wait for the ad to close; powerTimer times it instead.
        AppLovinInterstitialAdDialog interstitialAdDialog = AppLovinInterstitialAd.create( AppLovinSdk.getInstance( this ), this );

        interstitialAdDialog.showAndRender( appLovinAd );
        interstitialAdDialog.setAdDisplayListener( new AppLovinAdDisplayListener() {
            @Override
            public void adDisplayed(final AppLovinAd ad) {


            }

            @Override
            public void adHidden(final AppLovinAd ad) {

            }
        });

    }

    public void game1(View view)
    {
        // Checks the displayed power instead of asking the server. For example, "3" gives 3 and
        // the game opens, while "0" opens the more-power dialog.
        int p =Integer.valueOf(powerText.getText().toString());
        if(p>0)
        {
            ImageView se = findViewById(R.id.game1);
            Animation myAnim = AnimationUtils.loadAnimation(this, R.anim.bounce);
            BounceInterpolator interpolator = new BounceInterpolator(0.2, 30);
            myAnim.setInterpolator(interpolator);
            se.startAnimation(myAnim);
            // Stores this game's URL as the current game before the dialog that starts Game_play
            // is shown.
            session.setCurrentGame(appInfo.game1Url);
            showGameDialog();
            // Sends -1 right away, before the dialog button is pressed, so one power is charged
            // even if the dialog is dismissed. The successful reply reloads powerText.
            sendReward("-1","power");
        }
        else
        {
            showMorePowerDialog();
        }
    }
    /**
     * Same steps as game1, using the game2 view and game2Url; the charge is again one power, sent
     * before the dialog choice.
     */
    public void game2(View view)
    {int p =Integer.valueOf(powerText.getText().toString());
        if(p>0) {
            ImageView se = findViewById(R.id.game2);
            Animation myAnim = AnimationUtils.loadAnimation(this, R.anim.bounce);
            BounceInterpolator interpolator = new BounceInterpolator(0.2, 30);
            myAnim.setInterpolator(interpolator);
            se.startAnimation(myAnim);
            session.setCurrentGame(appInfo.game2Url);
            showGameDialog();
            sendReward("-1","power");
        }
        else
        {
            showMorePowerDialog();
        }
    }
    /**
     * Same steps as game1, using the game3 view and game3Url.
     */
    public void game3(View view)
    {int p =Integer.valueOf(powerText.getText().toString());
        if(p>0) {
            ImageView se = findViewById(R.id.game3);
            Animation myAnim = AnimationUtils.loadAnimation(this, R.anim.bounce);
            BounceInterpolator interpolator = new BounceInterpolator(0.2, 30);
            myAnim.setInterpolator(interpolator);
            se.startAnimation(myAnim);
            session.setCurrentGame(appInfo.game3Url);
            showGameDialog();
            sendReward("-1","power");
        }
        else
        {
            showMorePowerDialog();
        }
    }
    /**
     * Same steps as game1, using the game4 view and game4Url.
     */
    public void game4(View view)
    {int p =Integer.valueOf(powerText.getText().toString());
        if(p>0) {
            ImageView se = findViewById(R.id.game4);
            Animation myAnim = AnimationUtils.loadAnimation(this, R.anim.bounce);
            BounceInterpolator interpolator = new BounceInterpolator(0.2, 30);
            myAnim.setInterpolator(interpolator);
            se.startAnimation(myAnim);
            session.setCurrentGame(appInfo.game4Url);
            showGameDialog();
            sendReward("-1","power");
        }
        else
        {
            showMorePowerDialog();
        }
    }
    /**
     * Same steps as game1, using the game5 view and game5Url.
     */
    public void game5(View view)
    {int p =Integer.valueOf(powerText.getText().toString());
        if(p>0) {
            ImageView se = findViewById(R.id.game5);
            Animation myAnim = AnimationUtils.loadAnimation(this, R.anim.bounce);
            BounceInterpolator interpolator = new BounceInterpolator(0.2, 30);
            myAnim.setInterpolator(interpolator);
            se.startAnimation(myAnim);
            session.setCurrentGame(appInfo.game5Url);
            showGameDialog();
            sendReward("-1","power");
        }
        else
        {
            showMorePowerDialog();
        }
    }
    /**
     * Same steps as game1, using the game6 view and game6Url.
     */
    public void game6(View view)
    {int p =Integer.valueOf(powerText.getText().toString());
        if(p>0) {
            ImageView se = findViewById(R.id.game6);
            Animation myAnim = AnimationUtils.loadAnimation(this, R.anim.bounce);
            BounceInterpolator interpolator = new BounceInterpolator(0.2, 30);
            myAnim.setInterpolator(interpolator);
            se.startAnimation(myAnim);
            session.setCurrentGame(appInfo.game6Url);
            showGameDialog();
            sendReward("-1","power");
        }
        else
        {
            showMorePowerDialog();
        }
    }
    /**
     * Same steps as game1, using the game7 view and game7Url.
     */
    public void game7(View view)
    {int p =Integer.valueOf(powerText.getText().toString());
        if(p>0) {
            ImageView se = findViewById(R.id.game7);
            Animation myAnim = AnimationUtils.loadAnimation(this, R.anim.bounce);
            BounceInterpolator interpolator = new BounceInterpolator(0.2, 30);
            myAnim.setInterpolator(interpolator);
            se.startAnimation(myAnim);
            session.setCurrentGame(appInfo.game7Url);
            showGameDialog();
            sendReward("-1","power");
        }
        else
        {
            showMorePowerDialog();
        }
    }
    /**
     * Same steps as game1, using the game8 view and game8Url.
     */
    public void game8(View view)
    {int p =Integer.valueOf(powerText.getText().toString());
        if(p>0) {
            ImageView se = findViewById(R.id.game8);
            Animation myAnim = AnimationUtils.loadAnimation(this, R.anim.bounce);
            BounceInterpolator interpolator = new BounceInterpolator(0.2, 30);
            myAnim.setInterpolator(interpolator);
            se.startAnimation(myAnim);
            session.setCurrentGame(appInfo.game8Url);
            showGameDialog();
            sendReward("-1","power");
        }
        else
        {
            showMorePowerDialog();
        }
    }
    /**
     * Same steps as game1, using the game9 view and game9Url.
     */
    public void game9(View view)
    {int p =Integer.valueOf(powerText.getText().toString());
        if(p>0) {
            ImageView se = findViewById(R.id.game9);
            Animation myAnim = AnimationUtils.loadAnimation(this, R.anim.bounce);
            BounceInterpolator interpolator = new BounceInterpolator(0.2, 30);
            myAnim.setInterpolator(interpolator);
            se.startAnimation(myAnim);
            session.setCurrentGame(appInfo.game9Url);
            showGameDialog();
            sendReward("-1","power");

        }
        else
        {
            showMorePowerDialog();
        }
    }

    public void spin3(View view)
    {
        ImageView se = findViewById(R.id.spin3);
        Animation myAnim = AnimationUtils.loadAnimation(this, R.anim.bounce);
        BounceInterpolator interpolator = new BounceInterpolator(0.2, 30);
        myAnim.setInterpolator(interpolator);
        se.startAnimation(myAnim);
        // Opens Spin_play3 directly; unlike the game buttons, it neither checks nor spends power
        // here.
        startActivity(new Intent(this,Spin_play3.class));
        overridePendingTransition(R.anim.slide_left,R.anim.slide_right);

    }
    public void spin2(View view)
    {
        // Only shows a message; no screen is opened and nothing is sent.
        Toast.makeText(this, "This Game Not Available At this moment", Toast.LENGTH_LONG).show();

    }
    public void menu(View view)
    {
        // The full-screen, transparent menu dialog is rebuilt on every call, and its name and
        // email are filled from SessionPrefs.
        final Dialog dialog = new Dialog(Home_Activity.this );
        dialog.setContentView(R.layout.menu_bar);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dialog.getWindow().getAttributes().windowAnimations = R.style.Menu_bar;
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        // One lookup goes through the window and the other through the dialog; Dialog.findViewById
        // searches the same window content, so both find views in menu_bar.
        TextView etext = dialog.getWindow().findViewById(R.id.nametxvid);
        etext.setText(session.getName());
        etext = dialog.findViewById(R.id.emailtextid);
        etext.setText(session.getEmail());
        View exit = dialog.findViewById(R.id.closid);
        exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        // exit is reused to wire each menu row in turn. Every handler dismisses the dialog first,
        // so it does not stay behind the screen it opens.
        exit = dialog.findViewById(R.id.homeid);
        exit.setOnClickListener(new View.OnClickListener() {
            // Home only closes the menu, since this activity is already the home screen.
            @Override
            public void onClick(View view) {dialog.dismiss();
            }
        });
        exit = dialog.findViewById(R.id.paymentid);
        exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {dialog.dismiss();
                startActivity(new Intent(Home_Activity.this,Withdrow.class));
                overridePendingTransition(R.anim.slide_left,R.anim.slide_right);
            }
        });
        exit = dialog.findViewById(R.id.referplan);
        exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {dialog.dismiss();
                startActivity(new Intent(Home_Activity.this,Invite_Activity.class));
                overridePendingTransition(R.anim.slide_left,R.anim.slide_right);
            }
        });
        exit = dialog.findViewById(R.id.history);
        exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {dialog.dismiss();
                startActivity(new Intent(Home_Activity.this,History.class));
                overridePendingTransition(R.anim.slide_left,R.anim.slide_right);
            }
        });
        exit = dialog.findViewById(R.id.share);
        exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {dialog.dismiss();
                // Sends the app's store link as plain text through the system chooser.
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, " Cat Blast");
                shareIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.selmeno.catblastea");
                startActivity(Intent.createChooser(shareIntent, " Cat Blast"));
            }
        });
        exit = dialog.findViewById(R.id.policy);
        exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {dialog.dismiss();
                Intent browserIntent = new Intent();
                browserIntent.setAction(Intent.ACTION_VIEW);
                browserIntent.addCategory(Intent.CATEGORY_BROWSABLE);
                browserIntent.setData(Uri.parse("https://rewardhub.example/privacy-policy-2/"));
                startActivity(browserIntent);
            }
        });
        exit = dialog.findViewById(R.id.gift);
        exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {dialog.dismiss();
                Intent browserIntent = new Intent();
                browserIntent.setAction(Intent.ACTION_VIEW);
                browserIntent.addCategory(Intent.CATEGORY_BROWSABLE);
                browserIntent.setData(Uri.parse("https://rewardhub.example/"));
                startActivity(browserIntent);
            }
        });
        exit = dialog.findViewById(R.id.contract);
        exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                Intent browserIntent = new Intent();
                browserIntent.setAction(Intent.ACTION_VIEW);
                browserIntent.addCategory(Intent.CATEGORY_BROWSABLE);
                // The contact target is read from the session at click time, so a changed value is
                // picked up without rebuilding the menu.
                browserIntent.setData(Uri.parse(session.getContactUrl()));
                startActivity(browserIntent);
            }
        });
        exit = dialog.findViewById(R.id.exit);
        exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // Exit goes through the same confirmation as the back button instead of finishing
                // directly.
                confirmExit();
            }
        });
        dialog.setCancelable(true);
        dialog.show();

    }
    public void refer(View view)
    {
        startActivity(new Intent(this,Invite_Activity.class));
        overridePendingTransition(R.anim.slide_left,R.anim.slide_right);
    }
    public void withdrow(View view)
    {
        startActivity(new Intent(this,Withdrow.class));
        overridePendingTransition(R.anim.slide_left,R.anim.slide_right);

    }

    // Damped cosine curve used for the bounce animation
    public class BounceInterpolator implements Interpolator {
        /**
         * The defaults 1 and 10 are always replaced, because the only constructor sets both; every
         * caller here passes 0.2 and 30.
         */
        public double mAmplitude = 1;
        public double mFrequency = 10;

        public BounceInterpolator(double amplitude, double frequency) {
            mAmplitude = amplitude;
            mFrequency = frequency;
        }

        @Override
        public float getInterpolation(float time) {
            // Returns 1 − e^(−t/amplitude)·cos(frequency·t) for the animation fraction t. With 0.2
            // and 30, t=0 gives 0 and t=0.1 gives 1 − 0.61·cos 3 ≈ 1.60, an overshoot. At t=1 it
            // gives 1 − 0.0067·0.15 ≈ 1.00, so the view ends at its final state.
            return (float) (-1 * Math.pow(Math.E, -time / mAmplitude) *
                    Math.cos(mFrequency * time) + 1);
        }
    }
    public void confirmExit()
    {
        final android.app.AlertDialog.Builder alertDialogBuilder = new android.app.AlertDialog.Builder(this);
        alertDialogBuilder.setIcon(R.drawable.worning3);
        alertDialogBuilder.setMessage(" Do you want to you Exit ?");
        alertDialogBuilder.setTitle(" Exit !");
        // Cancelable, so back or an outside tap closes the prompt and keeps the screen open.
        alertDialogBuilder.setCancelable(true);
        alertDialogBuilder.setPositiveButton("ok",

                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // finish only schedules destruction, so the timer is cancelled in the same
                        // click before its onFinish can fire; onDestroy would cancel it again if
                        // it were still set.
                        finish();
                        // if this button is clicked, close
                        // current activity
                        if (powerTimer != null) {
                            powerTimer.cancel();
                            powerTimer = null;
                        }
                    }
                });
        // Opens the store page in a browser-capable app and leaves this screen running.
        alertDialogBuilder.setNegativeButton("Rate Us", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent browserIntent = new Intent();
                browserIntent.setAction(Intent.ACTION_VIEW);
                browserIntent.addCategory(Intent.CATEGORY_BROWSABLE);
                browserIntent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.selmeno.catblastea"));
                startActivity(browserIntent);
            }
        });

        // create a alert dialog box
        android.app.AlertDialog alertDialog = alertDialogBuilder.create();

        //show alert
        alertDialog.show();
    }
    public void refreshUserData()
    {
        // POSTs the stored email and password as form fields to appInfo.userInfoUrl, then updates
        // the views and the claim state from the JSON reply.
        StringRequest stringRequest=new StringRequest(Request.Method.POST, appInfo.userInfoUrl, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {

                    // The dialog is dismissed before parsing, so a malformed reply cannot leave
                    // the blocking dialog up. On repeat refreshes it is no longer showing and
                    // dismiss has no effect.
                    progressDialog.dismiss();
                    JSONObject json = new JSONObject(response);
                    // When error is false the reply must carry poin, power, name and User_Stat. A
                    // missing key throws JSONException, which is only printed, and the later keys
                    // are skipped.
                    if (!json.getBoolean("error")) {
                        balanceText.setText(json.getString("poin"));
                        powerText.setText(json.getString("power"));
                        // The name is saved under savename, so it survives until the next reply
                        // replaces it.
                        session.getEditor().putString("savename",json.getString("name")).commit();
                        // Any User_Stat other than "1", including "0" or an empty value, opens the
                        // notice dialog, which cannot be dismissed.
                        if(!json.getString("User_Stat").equals("1"))
                        {
                            showNoticeDialog();
                        }

                    } else {
                        // When error is true the server's message is shown as a toast and the
                        // views keep their old values.
                        Toast.makeText(Home_Activity.this, ""+json.getString("message"), Toast.LENGTH_LONG).show();
                    }
                    // last_power is read whatever the error flag says, so every reply needs it.
                    // "Claim" means a claim may start; any other value is stored as the wait text
                    // and clears the claim flag.
                    if(json.getString("last_power").equals("Claim"))
                    {
                        session.setSavePower(true);

                    }
                    else
                    {
                        session.getEditor().putString("savepower_time",json.getString("last_power")).commit();
                        session.setSavePower(false);
                    }
                }catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressDialog.dismiss();
                Toast.makeText(Home_Activity.this, ""+error, Toast.LENGTH_LONG).show();
            }

        }) {
            @Override
            public Map<String, String> getParams() {
                //credentials from the stored session
                Map<String, String> params = new HashMap<String, String>();
                // The credentials are read when Volley builds the body, not when the request is
                // created.
                params.put("email", session.getEmail());
                params.put("password", session.getPassword());

                return params;
            }
        };

        RequestQueue requestQueue = Volley.newRequestQueue(this);
        // Uses a 50 s initial timeout and one retry. Volley grows the timeout by itself times the
        // 1.0 multiplier, so the retry may wait up to 100 s.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(50000, 1, 1.0f));
        requestQueue.add(stringRequest);
    }

    public final void sendReward(final String points,final String way)
    {

        // POSTs a signed amount with its reason "way" plus the identity fields. The only calls
        // here send "15" after a finished claim and "-1" for each game launch.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, appInfo.addPointsUrl, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    // Also closes the loading dialog, in case this reply arrives before the first
                    // user-info reply.
                    progressDialog.dismiss();

                    JSONObject json = new JSONObject(response);
                    // Nothing changes locally on success; refreshUserData reloads the totals from
                    // the server. When error is true the reply is ignored without a message.
                    if (!json.getBoolean("error")) {
                        refreshUserData();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A failure shows the Volley error as a toast. Beyond Volley's single retry the
                // amount is not resent, so a claim or charge can be lost.
                Toast.makeText(Home_Activity.this, ""+error, Toast.LENGTH_LONG).show();
            }

        }) {
            @Override
            public Map<String, String> getParams() {
                //Creating a map for post Data

                Map<String, String> params = new HashMap<>();
                params.put("email", session.getEmail());
                params.put("points", points);
                params.put("way", way);
                // The key "locationa" is sent exactly as spelled, so the server sees that key
                // name.
                params.put("locationa", session.getLocation());
                params.put("FCM_APP_ID", appInfo.fcmAppId);
                params.put("password", session.getPassword());

                return params;
            }
        };

        //Creating Volley Queue
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        // Uses the same timeout and retry rule as refreshUserData: 50 s, then one retry of up to
        // 100 s.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(50000, 1, 1.0f));
        requestQueue.add(stringRequest);
    }


    public void showNoticeDialog()
    {
        final Dialog dialog = new Dialog(Home_Activity.this );
        dialog.setContentView(R.layout.woring_layout2);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dialog.getWindow().getAttributes().windowAnimations = R.style.Don_to_up;
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        // The button opens the contact URL but never dismisses the dialog, and the dialog is not
        // cancelable, so it stays over the screen while the activity lives.
        View exit = dialog.getWindow().findViewById(R.id.newxtwindow);
        exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent browserIntent = new Intent();
                browserIntent.setAction(Intent.ACTION_VIEW);
                browserIntent.addCategory(Intent.CATEGORY_BROWSABLE);
                browserIntent.setData(Uri.parse(session.getContactUrl()));
                startActivity(browserIntent);

            }
        });

        dialog.setCancelable(false);
        dialog.show();
    }

    public void showGameDialog()
    {
        final Dialog dialog = new Dialog(Home_Activity.this );
        // Reuses the notice layout, but here the button dismisses the dialog and opens Game_play.
        // Because the dialog is cancelable, backing out skips the game while the power already
        // sent stays charged.
        dialog.setContentView(R.layout.woring_layout2);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dialog.getWindow().getAttributes().windowAnimations = R.style.Don_to_up;
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        View exit = dialog.getWindow().findViewById(R.id.newxtwindow);
        exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {dialog.dismiss();
                startActivity(new Intent(Home_Activity.this,Game_play.class));
                overridePendingTransition(R.anim.slide_left,R.anim.slide_right);

            }
        });
        dialog.setCancelable(true);
        dialog.show();
    }
    public void showMorePowerDialog()
    {
        final Dialog dialog = new Dialog(Home_Activity.this );
        dialog.setContentView(R.layout.more_power);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dialog.getWindow().getAttributes().windowAnimations = R.style.Don_to_up;
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        // The getcoin button only dismisses the dialog; power is earned through the powercall
        // button, not here.
        View exit = dialog.getWindow().findViewById(R.id.getcoin);
        exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();

            }
        });
        dialog.setCancelable(true);
        dialog.show();
    }




}
