/*
 * Shows the paths of downloaded wallpapers in a two-column grid and acts on them through the
 * OfflineWallpaperListener methods that the adapter calls. downloadedPaths is the adapter's data
 * and is rebuilt in onResume, so the grid matches the folder each time the screen returns. Opening
 * passes a path to the offline preview, sharing hands the file to another app through a URI, and
 * deleting removes both the file and its list entry.
 */
package com.dalrivel.borderlight.borderlightwallpaper.wallpapers.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ShareCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.common.util.helper.AppUtils;
import com.dalrivel.borderlight.borderlightwallpaper.MyEdgeLiveWallApp;
import com.dalrivel.borderlight.borderlightwallpaper.R;

import app.callback.PngFileFilter;
import app.wallpaper.adapters.OfflineWallpaperAdapter;
import app.wallpaper.adapters.OfflineWallpaperListener;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

/**
 * Grid of every downloaded wallpaper ("*.png" in the download directory), with the same open, share
 * and delete actions as the downloaded row on the home screen.
 */
public class DownloadedActivity extends AppCompatActivity implements OfflineWallpaperListener {

    public Activity activity;
    /**
     * Absolute file paths, owned by this activity and read by the adapter; every change here is
     * followed by notifyDataSetChanged.
     */
    public final List<String> downloadedPaths = new ArrayList<>();
    public OfflineWallpaperAdapter downloadAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        setContentView(R.layout.wall_activity_wallpaper_category);

        // The banner is requested only when online; failures are printed and the grid still shows.
        if (MyEdgeLiveWallApp.isNetworkAvailable()) {
            try {
                AppUtils.loadAd(this, findViewById(R.id.adLayout), findViewById(R.id.adsroot));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        Toolbar toolbar = findViewById(R.id.viewToolBarLayout);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back);
        toolbar.setTitle("Downloaded");
        toolbar.setNavigationOnClickListener(v -> onBackPressed());

        // The files are listed on every resume, so there is nothing to pull for.
        SwipeRefreshLayout swipeRefresher = findViewById(R.id.listRefresher);
        swipeRefresher.setEnabled(false);

        // This activity is passed as the adapter's listener, so open, share and delete taps land
        // in the methods below.
        downloadAdapter = new OfflineWallpaperAdapter(downloadedPaths, this);
        RecyclerView listWallpaper = findViewById(R.id.listWallpaper);
        listWallpaper.setLayoutManager(new GridLayoutManager(activity, 2));
        listWallpaper.setAdapter(downloadAdapter);
    }

    /**
     * Re-reads the directory, so a file deleted from the offline preview is gone on return.
     */
    @Override
    public void onResume() {
        super.onResume();
        // Cleared first, so when the folder cannot be reached the grid shows empty rather than
        // stale paths.
        downloadedPaths.clear();
        try {
            // getDownloadDirectory throws when storage is absent or the folder cannot be made, and
            // listFiles returns null if the folder cannot be read; either way the list stays
            // empty.
            File[] downloadedFiles = AppUtils.getDownloadDirectory(activity).listFiles(PngFileFilter.INSTANCE);
            if (downloadedFiles != null) {
                for (File downloadedFile : downloadedFiles) {
                    downloadedPaths.add(downloadedFile.getAbsolutePath());
                }
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        downloadAdapter.notifyDataSetChanged();
    }

    @Override
    public void onOpenWallpaper(String wallpaperPath) {
        Intent intent = new Intent(activity, OfflinePreviewActivity.class);
        // The preview gets the file path as a string, under the same "wallpaper" key that online
        // previews use for their model object.
        intent.putExtra("wallpaper", wallpaperPath);
        startActivity(intent);
    }

    @Override
    public void onShareWallpaper(String wallpaperPath) {
        Uri imageUri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            imageUri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", new File(wallpaperPath));
        } else {
            imageUri = Uri.fromFile(new File(wallpaperPath));
        }
        ShareCompat.IntentBuilder shareIntentBuilder = ShareCompat.IntentBuilder.from(activity);
        shareIntentBuilder.setStream(imageUri);
        shareIntentBuilder.setText("BorderLight Wallpaper app:\n" +
                "This app have a border light effect and 10,000+ Hd Wallpaper verity for free Download Now\n\n" +
                "https://play.google.com/store/apps/details?id=" + activity.getPackageName());
        shareIntentBuilder.setType("image/*");
        shareIntentBuilder.setChooserTitle("Share Wallpaper to...");
        shareIntentBuilder.startChooser();
    }

    /**
     * Asks before deleting the downloaded file at this position.
     */
    @Override
    public void onDeleteWallpaper(final String wallpaperPath, final int position) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.Dialog);
        builder.setTitle("Delete!!");
        builder.setMessage("Do you want to delete this wallpaper?");
        builder.setPositiveButton("Yes", (dialog, which) -> {
            dialog.dismiss();
            File fdelete = new File(wallpaperPath);
            // A file that is already gone counts as a failure: the list entry stays and only the
            // toast shows.
            if (!fdelete.exists() || !fdelete.delete()) {
                Toast.makeText(activity, "Something Went Wrong", Toast.LENGTH_SHORT).show();
            } else {
                // position must still point to this path in downloadedPaths, which is not read
                // again until the next resume.
                downloadedPaths.remove(position);
                downloadAdapter.notifyDataSetChanged();
            }
        });
        builder.setNegativeButton("No", (dialog, which) -> dialog.dismiss());
        builder.setIcon(android.R.drawable.ic_dialog_alert);
        builder.show();
    }

    @Override
    public void onBackPressed() {
        // Back and the toolbar arrow both just finish this screen.
        finish();
    }
}
