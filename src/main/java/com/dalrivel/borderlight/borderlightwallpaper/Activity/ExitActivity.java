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

import com.dalrivel.borderlight.borderlightwallpaper.R;

import app.borderlight.listeners.AppsErrorListener;
import app.borderlight.listeners.AppsLoadListener;

import f.b.c.j_2;

import g.b.b.x.d;
import g.b.b.x.f_2;
import g.b.b.x.l_2;
import g.b.b.x.p;

import java.util.ArrayList;

/**
 * Exit screen with a grid of other apps loaded from the network; "yes" closes it, "no" goes back
 * to StartActivity.
 */
public class ExitActivity extends j_2 {

    public ImageView noButton;
    public ImageView yesButton;
    public GridView gridView;

    public ArrayList<String> nameList, titleList, urlList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exit);
        noButton = (ImageView) findViewById(R.id.no);
        yesButton = (ImageView) findViewById(R.id.yes);
        gridView = (GridView) findViewById(R.id.gridView);
        nameList = new ArrayList<>();
        titleList = new ArrayList<>();
        urlList = new ArrayList<>();
        // Without a network the spinner and request are skipped and the grid stays empty.
        if (isNetworkAvailable()) {
            // Not cancelable, so it stays until one of the load or error listeners dismisses it.
            final ProgressDialog loading = ProgressDialog.show(this, "Please wait...", "Fetching data...", false, false);
            String url="http://app-catalog.example/apps/list.php";
            // Method 1 is POST in this request library; the listeners get the loading dialog so
            // they can close it.
            l_2 jsonArrayRequest = new l_2(1,url,
                    null,
                    new AppsLoadListener(this,loading),
                    new AppsErrorListener(this,loading));

            g.b.b.x.b cache = new g.b.b.x.b(new f_2());
            // Creating a request queue
            Context ctx=getApplicationContext();
            p stack = new p(ctx);
            // A new queue is made each time the screen is created; start() must run before add()
            // so the request is processed.
            g.b.b.p mRequestQueue = new g.b.b.p(new d(stack), cache);
            mRequestQueue.c();
            mRequestQueue.a(jsonArrayRequest);
        }

        noButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Goes back to the start screen and finishes this one so it is not left on the
                // back stack.
                Intent intent = new Intent(ExitActivity.this, StartActivity.class);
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
     * Left empty so the back key does nothing; the screen can only be left with the two buttons.
     */
    @Override
    public void onBackPressed() {

    }

    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // Also counts a network that is still connecting, unlike the app-wide check.
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();

    }
}
