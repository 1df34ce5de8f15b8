/*
 * Shows an exit prompt with a grid for a catalog of other apps fetched over the network. onCreate
 * creates three empty lists and, when a network is up, shows a progress dialog that can't be
 * cancelled. It then fires a Volley POST whose success and error listener objects receive this
 * activity and that dialog. The grid and the lists are public fields of the activity those
 * listeners get. Yes finishes the screen, no starts HomeActivity and then finishes, and back is
 * ignored.
 */
package com.dalrivel.borderlight.borderlightwallpaper.Activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.dalrivel.borderlight.borderlightwallpaper.R;
import com.dalrivel.borderlight.borderlightwallpaper.wallpapers.ui.activity.HomeActivity;

import app.borderlight.listeners.AppsErrorListener;
import app.borderlight.listeners.AppsLoadListener;

import java.util.ArrayList;

/**
 * Exit screen with a grid of other apps loaded from the network; "yes" closes it, "no" goes back
 * to HomeActivity.
 */
public class ExitActivity extends AppCompatActivity {

    public ImageView noButton;
    public ImageView yesButton;
    public GridView appList;

    /**
     * All three lists start empty on each onCreate, and nothing in this file adds to them.
     */
    public ArrayList<String> imageUrls, appNames, appPaths;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exit);
        noButton = findViewById(R.id.no);
        yesButton = findViewById(R.id.yes);
        appList = findViewById(R.id.gridView);
        imageUrls = new ArrayList<>();
        appNames = new ArrayList<>();
        appPaths = new ArrayList<>();
        if (isNetworkAvailable()) {
            // The last two arguments are indeterminate=false and cancelable=false. Back can't
            // close the dialog, so it stays until one of the listeners dismisses it.
            final ProgressDialog loading = ProgressDialog.show(this, "Please wait...", "Fetching data...", false, false);
            String url="http://app-catalog.example/apps/list.php";
            // A POST request with no body; the listeners get the loading dialog so
            // they can close it.
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST,url,
                    null,
                    new AppsLoadListener(this,loading),
                    new AppsErrorListener(this,loading));

            // A new queue is made each time the screen is created; newRequestQueue starts it
            // before add() so the request is processed.
            Volley.newRequestQueue(getApplicationContext()).add(jsonObjectRequest);
        }

        noButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // HomeActivity is started before finish(), so the user lands there when this
                // screen closes.
                Intent intent = new Intent(ExitActivity.this, HomeActivity.class);
                startActivity(intent);
                finish();
                if (isNetworkAvailable()) {

                }
            }
        });

        yesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

    }

    /**
     * This empty override ignores the back key, so the screen closes only through the yes or no
     * buttons.
     */
    @Override
    public void onBackPressed() {

    }

    /**
     * Returns true when there is an active network that is connected or still connecting. A null
     * active network, as with no connectivity at all, gives false. This is looser than the
     * app-wide check, which requires a finished connection.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();

    }
}
