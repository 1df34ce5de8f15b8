/*
 * Shows a full-screen grid of bundled videos. onCreate loads a banner when online, then shows two
 * progress dialogs and posts two delayed tasks on one Handler. After 2 s the first dialog is
 * dismissed. After 4 s the second dialog is dismissed, and the RecyclerView gets a three-column
 * grid backed by a VideoAdapter over 29 raw-resource URIs. The second dialog is also kept in a
 * static field, which both the 4 s task and onDestroy read. onDestroy drops every pending task on
 * the handler and dismisses both dialogs.
 */
package com.dalrivel.borderlight.borderlightwallpaper.Activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalrivel.borderlight.borderlightwallpaper.MyEdgeLiveWallApp;
import com.dalrivel.borderlight.borderlightwallpaper.R;
import com.common.util.helper.AppUtils;

import app.wallpaper.picker.VideoAdapter;
import app.wallpaper.data.ImageSource;

import java.util.ArrayList;

public class SetWallVideoActivity extends AppCompatActivity {

    /**
     * Null until the 2 s task looks it up. The 4 s task looks it up again before configuring it,
     * so the grid does not depend on the earlier lookup.
     */
    public RecyclerView recyclerView;
    /**
     * Created only inside the 4 s task, so it stays null if the screen closes before that task
     * runs.
     */
    public VideoAdapter videoAdapter;
    public ProgressDialog progressDialog;
    /**
     * Static, so it is shared by every instance of this activity. Each onCreate overwrites it with
     * its own dialog, and the 4 s task dismisses whatever the field holds when it runs.
     */
    public static AlertDialog loadingDialog;
    /**
     * The no-argument constructor binds to the looper of the thread that creates the activity,
     * which is the main thread. Both delayed tasks therefore run there and may touch views.
     */
    public final Handler handler = new Handler();



    @Override
    public void onBackPressed() {
        // Runs the default back handling before this screen is closed.
        super.onBackPressed();
        finish();

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // As in other screens, the title feature must be requested before setContentView or the
        // framework throws.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_set_wall_video);

        //Banner Ad
        if (MyEdgeLiveWallApp.isNetworkAvailable()) {
            try {
            RelativeLayout adContainerView = findViewById(R.id.adLayout);
            CardView cardView = findViewById(R.id.adsroot);
            AppUtils.loadBannerAd(this, adContainerView);
            }catch (Exception e) {
                e.printStackTrace();
            }
        }

        // This dialog keeps the default settings, so unlike the second one it can be dismissed
        // with back. Otherwise it is closed by the 2 s task or by onDestroy.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Video is load please wait");
        progressDialog.show();
        // Posted on the main thread so the views can be touched here; onDestroy removes it if the
        // activity is closed first.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {

                progressDialog.dismiss();

                recyclerView = findViewById(R.id.recVideo);

            }
        }, 2000);

        // A spinner dialog that neither back nor an outside touch can close. Only the 4 s task or
        // onDestroy dismisses it, so the user waits the full 4 s.
        ProgressDialog dlg = new ProgressDialog(this);
        dlg.setCancelable(false);
        dlg.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        dlg.setMessage("Video is load please wait");
        dlg.setCanceledOnTouchOutside(false);
        loadingDialog = dlg;
        dlg.show();

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Checks the shared static field rather than a local. The dialog dismissed here is
                // the one most recently assigned by any instance.
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                recyclerView = findViewById(R.id.recVideo);

                 // The URIs are added in the order they are passed to the adapter: the fifteen v
                 // resources first, then the fourteen wall resources.
                 ArrayList<ImageSource> images = new ArrayList<>();

                final Uri uri1 = Uri.parse("android.resource://"
                        + SetWallVideoActivity.this.getPackageName() + "/"
                        + R.raw.v1);

                images.add(new ImageSource(uri1));

                final Uri uri2 = Uri.parse("android.resource://"
                        + SetWallVideoActivity.this.getPackageName() + "/"
                        + R.raw.v2);

                images.add(new ImageSource(uri2));

                final Uri uri3 = Uri.parse("android.resource://"
                        + SetWallVideoActivity.this.getPackageName() + "/"
                        + R.raw.v3);

                images.add(new ImageSource(uri3));

                final Uri uri4 = Uri.parse("android.resource://"
                        + SetWallVideoActivity.this.getPackageName() + "/"
                        + R.raw.v4);

                images.add(new ImageSource(uri4));

                final Uri uri5 = Uri.parse("android.resource://"
                        + SetWallVideoActivity.this.getPackageName() + "/"
                        + R.raw.v5);

                images.add(new ImageSource(uri5));

                final Uri uri6 = Uri.parse("android.resource://"
                        + SetWallVideoActivity.this.getPackageName() + "/"
                        + R.raw.v6);

                images.add(new ImageSource(uri6));

                final Uri uri7 = Uri.parse("android.resource://"
                        + SetWallVideoActivity.this.getPackageName() + "/"
                        + R.raw.v7);

                images.add(new ImageSource(uri7));

                final Uri uri8 = Uri.parse("android.resource://"
                        + SetWallVideoActivity.this.getPackageName() + "/"
                        + R.raw.v8);

                images.add(new ImageSource(uri8));

                final Uri uri9 = Uri.parse("android.resource://"
                        + SetWallVideoActivity.this.getPackageName() + "/"
                        + R.raw.v9);

                images.add(new ImageSource(uri9));

                final Uri uri10 = Uri.parse("android.resource://"
                        + SetWallVideoActivity.this.getPackageName() + "/"
                        + R.raw.v10);

                images.add(new ImageSource(uri10));

                final Uri uri11 = Uri.parse("android.resource://"
                        + SetWallVideoActivity.this.getPackageName() + "/"
                        + R.raw.v11);

                images.add(new ImageSource(uri11));

                final Uri uri12 = Uri.parse("android.resource://"
                        + SetWallVideoActivity.this.getPackageName() + "/"
                        + R.raw.v12);

                images.add(new ImageSource(uri12));

                final Uri uri13 = Uri.parse("android.resource://"
                        + SetWallVideoActivity.this.getPackageName() + "/"
                        + R.raw.v13);

                images.add(new ImageSource(uri13));

                final Uri uri14 = Uri.parse("android.resource://"
                        + SetWallVideoActivity.this.getPackageName() + "/"
                        + R.raw.v14);

                images.add(new ImageSource(uri14));

                final Uri uri15 = Uri.parse("android.resource://"
                        + SetWallVideoActivity.this.getPackageName() + "/"
                        + R.raw.v15);

                images.add(new ImageSource(uri15));

                // From entry 16 on, the list switches from the R.raw.v* resources to R.raw.wall1
                // through wall14, ending at entry 29.
                final Uri uri16 = Uri.parse("android.resource://"
                        + SetWallVideoActivity.this.getPackageName() + "/"
                        + R.raw.wall1);

                images.add(new ImageSource(uri16));

                final Uri uri17 = Uri.parse("android.resource://"
                        + SetWallVideoActivity.this.getPackageName() + "/"
                        + R.raw.wall2);

                images.add(new ImageSource(uri17));

                final Uri uri18 = Uri.parse("android.resource://"
                        + SetWallVideoActivity.this.getPackageName() + "/"
                        + R.raw.wall3);

                images.add(new ImageSource(uri18));

                final Uri uri19 = Uri.parse("android.resource://"
                        + SetWallVideoActivity.this.getPackageName() + "/"
                        + R.raw.wall4);

                images.add(new ImageSource(uri19));

                final Uri uri20 = Uri.parse("android.resource://"
                        + SetWallVideoActivity.this.getPackageName() + "/"
                        + R.raw.wall5);

                images.add(new ImageSource(uri20));

                final Uri uri21 = Uri.parse("android.resource://"
                        + SetWallVideoActivity.this.getPackageName() + "/"
                        + R.raw.wall6);

                images.add(new ImageSource(uri21));

                final Uri uri22 = Uri.parse("android.resource://"
                        + SetWallVideoActivity.this.getPackageName() + "/"
                        + R.raw.wall7);

                images.add(new ImageSource(uri22));

                final Uri uri23 = Uri.parse("android.resource://"
                        + SetWallVideoActivity.this.getPackageName() + "/"
                        + R.raw.wall8);

                images.add(new ImageSource(uri23));

                final Uri uri24 = Uri.parse("android.resource://"
                        + SetWallVideoActivity.this.getPackageName() + "/"
                        + R.raw.wall9);

                images.add(new ImageSource(uri24));

                final Uri uri25 = Uri.parse("android.resource://"
                        + SetWallVideoActivity.this.getPackageName() + "/"
                        + R.raw.wall10);

                images.add(new ImageSource(uri25));

                final Uri uri26 = Uri.parse("android.resource://"
                        + SetWallVideoActivity.this.getPackageName() + "/"
                        + R.raw.wall11);

                images.add(new ImageSource(uri26));

                final Uri uri27 = Uri.parse("android.resource://"
                        + SetWallVideoActivity.this.getPackageName() + "/"
                        + R.raw.wall12);

                images.add(new ImageSource(uri27));

                final Uri uri28 = Uri.parse("android.resource://"
                        + SetWallVideoActivity.this.getPackageName() + "/"
                        + R.raw.wall13);

                images.add(new ImageSource(uri28));

                final Uri uri29 = Uri.parse("android.resource://"
                        + SetWallVideoActivity.this.getPackageName() + "/"
                        + R.raw.wall14);

                images.add(new ImageSource(uri29));


                // A fixed size lets the RecyclerView skip re-measuring itself when the adapter's
                // contents change. With 3 columns, the 29 items fill 10 rows: nine full rows and a
                // last row of 2.
                recyclerView.setHasFixedSize(true);
                recyclerView.setLayoutManager(new GridLayoutManager( getApplicationContext(), 3));
                // The adapter gets the URI list and this activity. The application context is used
                // only for the layout manager.
                videoAdapter = new VideoAdapter(images, SetWallVideoActivity.this);
                recyclerView.setAdapter(videoAdapter);
            }
        }, 4000);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Neither timer may run, nor a dialog stay open, once this screen is gone.
        handler.removeCallbacksAndMessages(null);
        progressDialog.dismiss();
        loadingDialog.dismiss();

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

}
