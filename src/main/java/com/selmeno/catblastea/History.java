/*
 * Lists the user's coin history: it POSTs the session email to appConfig.historyUrl and fills a
 * vertical RecyclerView with one HistoryItem per entry of the JSON "result" array. onCreate builds
 * the list and a blocking progress dialog and then calls loadHistory. Both response paths dismiss
 * the dialog. The adapter is attached only after the whole array has been parsed. menu opens a
 * full-screen dialog with navigation, share and contact actions that all close the dialog before
 * they act.
 */
package com.selmeno.catblastea;

import android.app.Activity;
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
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AppCompatActivity;
import com.android.volley.toolbox.Volley;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import app.shared.helpers.ApiConfig;
import app.core.data.HistoryAdapter;
import app.core.data.HistoryItem;
import app.shared.helpers.SessionPrefs;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class History extends AppCompatActivity {
    public ProgressDialog loadingDialog;
    public List<HistoryItem> items;
    public RecyclerView recyclerView;
    /**
     * Stays null until a response has been parsed successfully, and no adapter is set before then.
     */
    public HistoryAdapter adapter;
    public ApiConfig appConfig;
    public SessionPrefs session;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history);
        appConfig = new ApiConfig();
        session = new SessionPrefs(this);
        recyclerView = findViewById(R.id.recyclerviewid);
        // Fixed size, so the list's own size does not change when adapter contents change.
        recyclerView.setHasFixedSize(true);
        RecyclerView.LayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(manager);

        // Starts empty, and loadHistory appends to it without clearing it. Calling loadHistory
        // twice would list every entry twice.
        items = new ArrayList<>();

        // Not cancelable, so the user must wait for the request to succeed or fail. Both listeners
        // below dismiss it.
        loadingDialog = new ProgressDialog(this, R.style.Theme_MyDialog);
        loadingDialog.setCancelable(false);
        loadingDialog.setMessage("Loading...");
        loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        loadingDialog.show();
        // Shown before the request is queued, so it is already up before either listener can
        // dismiss it.
        loadHistory();
    }

    public void loadHistory() {
        StringRequest request = new StringRequest(Request.Method.POST, appConfig.historyUrl, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    // Dismissed before parsing, so the dialog still closes when the JSON turns out
                    // to be malformed.
                    loadingDialog.dismiss();
                    JSONObject object = new JSONObject(response);
                    // A reply without "result" throws here, and the list stays empty and without
                    // an adapter.
                    JSONArray array = object.getJSONArray("result");
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject obj = array.getJSONObject(i);
                        // An entry {"wine":"50","type":"Game_Play"} becomes the label "+ 50 Coin "
                        // with the type "Game_Play".
                        HistoryItem item = new HistoryItem("+ " + obj.getString("wine") + " Coin ", obj.getString("type"));
                        items.add(item);
                    }
                    // Set only after the loop finishes. If any entry fails to parse, the items
                    // gathered before it are never displayed.
                    adapter = new HistoryAdapter(items, getApplicationContext());
                    recyclerView.setAdapter(adapter);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Dismissed first so that a failed request never leaves the non-cancelable dialog
                // on screen.
                loadingDialog.dismiss();
                Toast.makeText(History.this, "" + volleyError, Toast.LENGTH_SHORT).show();
            }
        }) {
            @Override
            public Map<String, String> getParams() {
                // The email is the only parameter. The server chooses whose history to return from
                // it alone.
                Map<String, String> params = new HashMap<>();
                params.put("email", session.getEmail());
                return params;
            }
        };
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        // Same policy as the other requests: 50 s per attempt, one retry, no growth in the
        // timeout.
        request.setRetryPolicy(new DefaultRetryPolicy(50000, 1, 1.0F));
        requestQueue.add(request);
    }


    /**
     * Builds a new menu dialog on each call and shows the session user's name at the top.
     */
    public void menu(View view) {
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.menu_bar);
        dialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        // A custom window animation style is applied to the dialog's window before it is shown.
        dialog.getWindow().getAttributes().windowAnimations = R.style.Menu_bar;
        TextView nametxt = dialog.getWindow().findViewById(R.id.nametxvid);
        nametxt.setText(session.getName());
        dialog.findViewById(R.id.closid).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.findViewById(R.id.homeid).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Home and exit only close the menu, because this screen is already showing.
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.paymentid).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                startActivity(new Intent(History.this, Withdrow.class));
                overridePendingTransition(R.anim.slide_left, R.anim.slide_right);
            }
        });
        dialog.findViewById(R.id.referplan).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                startActivity(new Intent(History.this, Invite_Activity.class));
                overridePendingTransition(R.anim.slide_left, R.anim.slide_right);
            }
        });
        dialog.findViewById(R.id.history).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Opens a new History screen on top of this one, which requests the history again.
                startActivity(new Intent(History.this, History.class));
                overridePendingTransition(R.anim.slide_left, R.anim.slide_right);
            }
        });
        dialog.findViewById(R.id.share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Opens the system chooser to share a fixed store link as plain text with the
                // subject " Cat Blast".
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
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                // Opens whatever address the session stores as the contact link in a browsable
                // app.
                intent.setData(Uri.parse(session.getContactUrl()));
                startActivity(intent);
            }
        });
        dialog.findViewById(R.id.exit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // Cancelable, so back or a tap outside closes the menu as well as the close button.
        dialog.setCancelable(true);
        dialog.show();
    }

}
