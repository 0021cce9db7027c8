/*
 * Runs at app start and decides the first screen from server settings. It sends a GET to the
 * update URL, handled by UpdateListener and UpdateErrorListener. If a network is connected or
 * connecting, it also posts to the notice endpoint; no order is set between the two responses.
 * fetchNotices stores links, spin rates and the task flag in SessionPrefs. It then goes to
 * Home_Activity or Login_Activity, or shows a maintenance or update dialog.
 */
package com.selmeno.catblastea;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import com.android.volley.toolbox.Volley;

import app.shared.helpers.ApiConfig;
import app.shared.helpers.SessionPrefs;
import com.app.util.UpdateErrorListener;
import com.app.util.UpdateListener;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Splash extends AppCompatActivity {
    public ApiConfig apiConfig;
    public SessionPrefs sessionPrefs;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        sessionPrefs=new SessionPrefs(this);
        apiConfig=new ApiConfig();


        // This request is queued before and regardless of the network check below.
        RequestQueue requestQueue= Volley.newRequestQueue(Splash.this);
        JsonObjectRequest jsonObjectRequest=new JsonObjectRequest(Request.Method.GET, apiConfig.updateUrl,(JSONObject) null,
                new UpdateListener(this),new UpdateErrorListener(this));
        // One retry after a 50000 ms timeout; with backoff 1.0 the retry waits 100000 ms.
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(50000,1,1.0f));
        requestQueue.add(jsonObjectRequest);

        if (isNetworkAvailable()) {
            fetchNotices();
        } else {
            // Without a network only this toast appears and no notice request is made, so nothing
            // moves the user off the splash screen from here.
            Toast.makeText(this,"Please Check your Internet Connection",Toast.LENGTH_LONG).show();
        }
    }



    /**
     * Posts to the notice endpoint and applies the first returned entry that is not named for this
     * package. The only body field is "mp" = "OK".
     */
    public void fetchNotices()
    {

        StringRequest stringRequest = new StringRequest(Request.Method.POST, apiConfig.noticeUrl,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            Log.v("tag", "tag 1" + response);
                            // A missing "Notice" array or any missing key below throws. That skips
                            // the remaining entries and any navigation, and the error is logged
                            // and shown.
                            JSONArray jsonArray = jsonObject.getJSONArray("Notice");
                            Log.v("tag", "tag 3" + jsonArray);
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject Jobject = jsonArray.getJSONObject(i);

                                // Entries named with this package's name are skipped. If every
                                // entry matches, or the array is empty, nothing is stored and no
                                // navigation happens.
                                if (Jobject.getString("name").equals("com.selmeno.catblastea")) {

                                } else {
                                    // The first other entry is applied, and the loop stops after
                                    // it, so the next screen or dialog comes once.
                                    sessionPrefs.getEditor().putString("youutube", Jobject.getString("how_work")).commit();
                                    sessionPrefs.getEditor().putString("telegrame", Jobject.getString("telegram_link")).commit();
                                    sessionPrefs.getEditor().putString("apps", Jobject.getString("dlink")).commit();
                                    sessionPrefs.getEditor().putString("savesoin1_rate", Jobject.getString("spin1_rate")).commit();
                                    sessionPrefs.getEditor().putString("savesoin2_rate", Jobject.getString("spin2_rate")).commit();
                                    sessionPrefs.getEditor().putString("savesoin3_rate", Jobject.getString("spin3_rate")).commit();

                                    // Only the exact string "1" enables tasks; any other value,
                                    // such as "0" or "true", disables them.
                                    if (Jobject.getString("task_on_of").equals("1")) {
                                        sessionPrefs.setTaskEnabled(true);
                                    } else {
                                        sessionPrefs.setTaskEnabled(false);
                                    }

                                    // Versions are compared as strings, so only "1" and "2" pass.
                                    // "3" or "2.0" leads to the update dialog.
                                    if(Jobject.getString("version").equals("2") || Jobject.getString("version").equals("1"))
                                    {
                                        // Only "0" lets the user continue; any other value shows
                                        // the maintenance dialog.
                                        if (Jobject.getString("maintan").equals("0")) {

                                            // Users with no stored "logged_in" flag are treated as
                                            // logged out and sent to Login_Activity.
                                            if (sessionPrefs.getPrefs().getBoolean("logged_in", false)) {
                                                Intent intent = new Intent(Splash.this, Home_Activity.class);
                                                startActivity(intent);
                                                overridePendingTransition(R.anim.slide_left, R.anim.slide_right);
                                                finish();

                                            } else {
                                                Intent intent = new Intent(Splash.this, Login_Activity.class);
                                                startActivity(intent);
                                                overridePendingTransition(R.anim.slide_left, R.anim.slide_right);
                                                finish();
                                            }


                                        } else {
                                            showMaintenanceDialog();
                                        }
                                    }
                                    else {
                                        showUpdateDialog(Jobject.getString("dlink"));
                                    }
                                    break;
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Log.v("tag","err"+e);
                            // The toast shows the JSONException text.
                            Toast.makeText(getApplicationContext(),""+e, Toast.LENGTH_SHORT).show();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Shows the VolleyError text; the user stays on the splash screen.
                Toast.makeText(getApplicationContext(),""+error, Toast.LENGTH_SHORT).show();
                Log.v("tag","err"+error);

            }
        }) {
            @Override
            public Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("mp", "OK");
                return params;
            }
        };

        RequestQueue requestQueue = Volley.newRequestQueue(this);
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(50000, 1, 1.0f));
        requestQueue.add(stringRequest);

    }


    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager =
                (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // No active network gives null and false. A network still connecting counts as available.
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }


    /**
     * Not cancelable, so OK is the only way out, and it finishes the splash activity.
     */
    public void showMaintenanceDialog() {
        AlertDialog.Builder alertBuilder=new AlertDialog.Builder(this);
        alertBuilder.setIcon(R.drawable.worning3);
        alertBuilder.setMessage(" we are Maintenance our apps .Please try again after some time ..");
        alertBuilder.setTitle(" we Maintenance Our Apps !");
        alertBuilder.setCancelable(false);
        alertBuilder.setPositiveButton("ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        });
        alertBuilder.show();

    }


    /**
     * OK opens dlink through ACTION_VIEW with the BROWSABLE category. The splash activity is not
     * finished, so it stays behind the opened app.
     */
    public void showUpdateDialog(final String dlink){
        AlertDialog.Builder alertBuilder=new AlertDialog.Builder(this);
        alertBuilder.setIcon(R.drawable.worning3);
        alertBuilder.setMessage(" New Version Available Updrate your apps.");
        alertBuilder.setTitle("Updrate yopur apps. !");
        alertBuilder.setCancelable(false);
        alertBuilder.setPositiveButton("ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent browserIntent = new Intent();
                browserIntent.setAction(Intent.ACTION_VIEW);
                browserIntent.addCategory(Intent.CATEGORY_BROWSABLE);
                browserIntent.setData(Uri.parse(dlink));
                startActivity(browserIntent);

            }
        });
        alertBuilder.show();

    }
}
