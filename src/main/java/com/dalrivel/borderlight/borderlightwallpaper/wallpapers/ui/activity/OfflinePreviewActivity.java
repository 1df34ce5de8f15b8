/*
 * Shows a wallpaper image stored on the device, whose file path arrives as the "wallpaper" string
 * extra, and lets the user delete it, share it, or hand it to another app to set as an image.
 * onCreate loads an ad only when the network is up, binds the toolbar and views, and calls
 * loadPreview only when the intent carries extras. loadPreview wires the three click handlers, all
 * of which build a File from the shared wallpaperPath field, then starts an asynchronous Glide
 * load into the preview view. Back navigation and a successful delete both end in finish().
 */
package com.dalrivel.borderlight.borderlightwallpaper.wallpapers.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ShareCompat;
import androidx.core.content.FileProvider;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.common.util.helper.AppUtils;
import com.dalrivel.borderlight.borderlightwallpaper.MyEdgeLiveWallApp;
import com.dalrivel.borderlight.borderlightwallpaper.R;

import java.io.File;

public class OfflinePreviewActivity extends AppCompatActivity {

    /**
     * Holds this activity so lambdas and the anonymous Glide listener can use it as their Context.
     */
    public Activity activity;
    public TextView downloadText;
    public ImageView deleteImage;
    public ImageView shareImage;
    public ImageView previewImage;
    public ProgressBar progressBar;
    /**
     * Path of the local image file; stays null if the extra is missing, and every action builds
     * its File from it at click time.
     */
    public String wallpaperPath;

    @Override
    @SuppressLint("UseCompatLoadingForDrawables")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        setContentView(R.layout.wall_activity_offline_preview);
        // Any exception from ad loading is printed and swallowed, so the preview still opens when
        // ads fail.
        if (MyEdgeLiveWallApp.isNetworkAvailable()) {
            try {
                AppUtils.loadAd(this,findViewById(R.id.adLayout),findViewById(R.id.adsroot));
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        Toolbar toolbar = findViewById(R.id.viewToolBarLayout);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back);
        toolbar.setNavigationOnClickListener(v -> onBackPressed());

        deleteImage = findViewById(R.id.viewDeleteImage);
        shareImage = findViewById(R.id.viewShareWallpaperImage);
        downloadText = findViewById(R.id.viewDownloadText);
        previewImage = findViewById(R.id.viewPreviewImage);
        progressBar = findViewById(R.id.viewProgress);

        Bundle extras = getIntent().getExtras();
        // Without extras loadPreview never runs, so the buttons get no listeners and no image is
        // loaded.
        if (extras != null) {
            wallpaperPath = extras.getString("wallpaper");

            loadPreview();
        }

    }

    /**
     * Must run after the views are bound in onCreate, since every step here dereferences those
     * fields.
     */
    public void loadPreview() {
        deleteImage.setOnClickListener(v -> {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity,R.style.Dialog);
            builder.setTitle("Delete!!");
            builder.setMessage("Do you want to delete this wallpaper.");
            builder.setPositiveButton("Yes", (dialog, which) -> {
                dialog.dismiss();
                File file = new File(wallpaperPath);
                // The exists check comes first, so a missing file falls to the error toast instead
                // of closing; only a successful delete leaves the screen.
                if (file.exists() && file.delete()) {
                    onBackPressed();
                } else {
                    Toast.makeText(activity, "Something Went Wrong", Toast.LENGTH_SHORT).show();
                }
            });
            builder.setNegativeButton("No", (dialog, which) -> dialog.dismiss());
            builder.create().show();
        });
        shareImage.setOnClickListener(v -> {
            Uri uri;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", new File(wallpaperPath));
            } else {
                uri = Uri.fromFile(new File(wallpaperPath));
            }
            ShareCompat.IntentBuilder intentBuilder = ShareCompat.IntentBuilder.from(activity);
            intentBuilder.setStream(uri);
            intentBuilder.setText("BorderLight Wallpaper app:\nThis app have a border light effect and 10,000+ Hd Wallpaper verity for free Download Now\n\nhttps://play.google.com/store/apps/details?id=com.dalrivel.borderlight.borderlightwallpaper");
            intentBuilder.setType("image/*");
            intentBuilder.setChooserTitle("Share wallpaper to...");
            intentBuilder.startChooser();
        });
        downloadText.setOnClickListener(v -> {
            try {
                Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                // Unlike sharing, this always uses FileProvider whatever the API level; errors
                // such as a path outside the provider's roots are caught and only printed.
                intent.setDataAndType(FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", new File(wallpaperPath)), "image/*");
                // Lets the chosen app read the content URI.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivity(Intent.createChooser(intent, "set image as"));
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

        // Shown before the load starts; each of the two listener callbacks hides it again.
        progressBar.setVisibility(View.VISIBLE);

        Glide.with(activity).asBitmap().load(wallpaperPath).priority(Priority.IMMEDIATE).listener(new RequestListener<Bitmap>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                Toast.makeText(activity, "Something went wrong", Toast.LENGTH_SHORT).show();
                progressBar.setVisibility(View.GONE);
                // Returning false keeps Glide's normal failure handling on the target after the
                // toast.
                return false;
            }

            @Override
            public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                progressBar.setVisibility(View.GONE);
                // Returning false lets Glide still place the bitmap into the preview view.
                return false;
            }
        }).into(previewImage);
    }

    @Override
    public void onBackPressed() {
        finish();
    }
}
