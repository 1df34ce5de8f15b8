/*
 * Shows one wallpaper passed in by intent, loads its preview image, and offers favorite toggling,
 * sharing, and downloading or setting it as wallpaper. Clicks on download, share and favorite are
 * wired only once the preview bitmap has loaded. Both download and share check whether <id>.png
 * already exists and use it directly if so. Otherwise premium items go through PremiumDialog and
 * ConfirmDialogListener, while others go straight to showDownloadDialog, which posts a
 * DownloadTask whose DownloadListener ends by sharing or opening the set-as chooser. A boolean
 * carried through that chain picks share (true) or set as (false).
 */
package com.dalrivel.borderlight.borderlightwallpaper.wallpapers.ui.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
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
import com.dalrivel.borderlight.borderlightwallpaper.wallpapers.utilities.BasePreviewActivity;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.nabinbhandari.android.permissions.Permissions;

import app.ads.InterstitialAdManager;
import app.favorites.db.FavoriteStore;
import app.model.Wallpaper;
import app.permissions.dialog.PermissionsCallback;
import app.wallpaper.dialogs.NoInternetDialog;
import app.wallpaper.dialogs.PremiumDialog;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;

public class WallpaperPreviewActivity extends BasePreviewActivity implements View.OnClickListener {
    /**
     * Set to this in onCreate. The dialogs, Glide and the download listener use it as their
     * context, so it must be assigned before any of them run.
     */
    public Activity activity;
    public Wallpaper wallpaper;
    /**
     * Taken from the application-wide helper; isFavorite, addFavorite and removeFavorite on it
     * drive the favorite icon.
     */
    public FavoriteStore favoriteManager;
    public ImageView premiumImage, favoriteImage, shareImage, previewImage;
    public TextView resolutionText, downloadText;
    public ProgressBar progressBar;
    public boolean started = false;
    public InterstitialAd interstitialAd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        favoriteManager = MyEdgeLiveWallApp.helper;
        setContentView(R.layout.wall_activity_wallpaper_preview);
        // Ads are requested only when online, and any exception from loading them is printed
        // instead of failing the screen.
        if (MyEdgeLiveWallApp.isNetworkAvailable()) {
            try {
                AppUtils.loadAd(this, findViewById(R.id.adLayout), findViewById(R.id.adsroot));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        Toolbar toolbar = findViewById(R.id.viewToolBarLayout);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back);
        toolbar.setNavigationOnClickListener(v -> onBackPressed());

        premiumImage = findViewById(R.id.viewPremiumImage);
        favoriteImage = findViewById(R.id.viewFavoriteImage);
        shareImage = findViewById(R.id.viewShareWallpaperImage);
        downloadText = findViewById(R.id.viewDownloadText);
        resolutionText = findViewById(R.id.viewResolutionText);
        previewImage = findViewById(R.id.viewPreviewImage);
        progressBar = findViewById(R.id.viewProgress);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // The wallpaper arrives as a Serializable extra under the key "wallpaper". When the
            // intent carries no extras, none of the setup below runs and no preview loads.
            wallpaper = (Wallpaper) extras.getSerializable("wallpaper");
            if (MyEdgeLiveWallApp.isNetworkAvailable()) {
                loadPreview();
            } else {
                NoInternetDialog confirmDialog = new NoInternetDialog(activity, () -> {
                    loadPreview();
                });
                confirmDialog.show();
            }

            // INVISIBLE rather than GONE keeps the badge's layout space, so other views don't
            // shift for non-premium items.
            premiumImage.setVisibility(wallpaper.premium ? View.VISIBLE : View.INVISIBLE);

            updateFavoriteIcon();
            // The label reads set-as when <id>.png is already on disk and download otherwise.
            updateDownloadText();
        }
    }

    /**
     * Fills the resolution text and shows the spinner, which both Glide callbacks hide again.
     */
    public void loadPreview() {
        resolutionText.setText(this.wallpaper.resolution);
        this.progressBar.setVisibility(View.VISIBLE);
        // Glide loads the wallpaper's image field as a Bitmap at immediate priority. Returning
        // false from both callbacks leaves Glide's default handling in place, so on success the
        // bitmap is still set into previewImage.
        Glide.with(activity).asBitmap().load(this.wallpaper.image).priority(Priority.IMMEDIATE).listener(new RequestListener<Bitmap>() {
            @Override
            public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                WallpaperPreviewActivity.this.progressBar.setVisibility(View.GONE);
                // Click handling is attached only here, so if the load fails, the download, share
                // and favorite views have no listener and ignore taps.
                WallpaperPreviewActivity.this.downloadText.setOnClickListener(WallpaperPreviewActivity.this);
                WallpaperPreviewActivity.this.shareImage.setOnClickListener(WallpaperPreviewActivity.this);
                WallpaperPreviewActivity.this.favoriteImage.setOnClickListener(WallpaperPreviewActivity.this);
                return false;
            }

            @Override
            public boolean onLoadFailed(GlideException glideException, Object model, Target<Bitmap> target, boolean isFirstResource) {
                Toast.makeText(WallpaperPreviewActivity.this.activity, "Something went wrong", Toast.LENGTH_SHORT).show();
                WallpaperPreviewActivity.this.progressBar.setVisibility(View.GONE);
                return false;
            }
        }).into(this.previewImage);
    }

    /**
     * shareAfterDownload is carried through the reward dialog into the download dialog. True means
     * the file is shared after download, false means it is set as wallpaper.
     */
    public void showRewardDialog(boolean shareAfterDownload) {
        // ConfirmDialogListener's onConfirm opens showDownloadDialog with the same flag; when that
        // is triggered is decided inside PremiumDialog.
        PremiumDialog rewardAdsDialog = new PremiumDialog(activity, new ConfirmDialogListener(this, shareAfterDownload));
        rewardAdsDialog.show();
    }

    public void showDownloadDialog(boolean shareAfterDownload) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity);
        View dialogView = LayoutInflater.from(activity).inflate(R.layout.wall_layout_download, null, false);
        alertDialog.setView(dialogView);
        // Not cancelable, so back or outside taps can't close it mid-download. It is closed only
        // by DownloadListener, or by DownloadTask when the download directory lookup fails.
        alertDialog.setCancelable(false);
        AlertDialog dialog = alertDialog.create();
        // A transparent window background lets the inflated layout's own shape show.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // The task is posted before show() but runs 300 ms later on this thread's Handler, after
        // show() has inflated the view in which DownloadTask finds its progress bar.
        new Handler().postDelayed(new DownloadTask(this, dialog, shareAfterDownload), 300);

        dialog.show();
    }

    /**
     * Called from onCreate and again by DownloadListener after a download finishes, which flips
     * the label from download to set as.
     */
    public void updateDownloadText() {
        if (isWallpaperDownloaded(wallpaper.id)) {
            downloadText.setText(getResources().getString(R.string.str_set_as));
        } else {
            downloadText.setText(getResources().getString(R.string.str_download));
        }
    }

    public final void updateFavoriteIcon() {
        if (favoriteManager.isFavorite(wallpaper.id)) {
            favoriteImage.setImageResource(R.drawable.ic_favorite);
        } else {
            favoriteImage.setImageResource(R.drawable.ic_non_favorite);
        }
    }

    /**
     * Opens a share chooser carrying the image at filePath together with a fixed text.
     */
    public void shareWallpaper(String filePath) {
        Uri uri;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(this.activity, this.activity.getPackageName() + ".fileprovider", new File(filePath));
        } else {
            uri = Uri.fromFile(new File(filePath));
        }

        // Use the ShareCompat Intent builder.
        ShareCompat.IntentBuilder intentBuilder = ShareCompat.IntentBuilder.from(this.activity);
        // Set the Uri.
        intentBuilder.setStream(uri);
        intentBuilder.setText("BorderLight Wallpaper app:\nThis app have a border light effect and 10,000+ Hd Wallpaper verity for free Download Now\n" + "\n" + "https://play.google.com/store/apps/details?id=com.dalrivel.borderlight.borderlightwallpaper");

// Brand the Intent with the required type.
        intentBuilder.setType("image/*");
        intentBuilder.setChooserTitle("Share wallpaper to...");
        intentBuilder.startChooser();
    }

    @Override
    @SuppressLint("WrongConstant")
    public void onClick(View view) {
        // Dispatches on the clicked view's id; the three ids are the views given this listener in
        // loadPreview.
        final int viewId = view.getId();
        if (viewId == R.id.viewFavoriteImage) {
            // Toggle: an existing favorite is removed by id, otherwise the whole wallpaper object
            // is stored, and the icon is then refreshed from the store.
            if (favoriteManager.isFavorite(wallpaper.id)) {
                favoriteManager.removeFavorite(wallpaper.id);
            } else {
                favoriteManager.addFavorite(wallpaper);
            }
            updateFavoriteIcon();
        } else if (viewId == R.id.viewShareWallpaperImage) {
            // Sharing first asks for read and write storage permission through the Permissions
            // library; the titles label its rationale and settings dialogs.
            Permissions.Options options = new Permissions.Options()
                    .setRationaleDialogTitle("Info")
                    .setSettingsDialogTitle("Warning");
            Permissions.check(this.activity, new String[]{
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE}, "We Need Storage Permission For Access Media And Files.", options, new PermissionsCallback() {
                @Override
                public void onPermissionsDenied(Context context, ArrayList<String> arrayList) {
                    // Logs the denied permission names joined by spaces, e.g. "Denied:
                    // android.permission.READ_EXTERNAL_STORAGE", before telling the user.
                    StringBuilder reasons = new StringBuilder("Denied:");
                    for (String s : arrayList) {
                        reasons.append(" ").append(s);
                    }
                    Log.d("Permissions", reasons.toString());
                    Toast.makeText(context, "Permission Denied.", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onPermissionsGranted() {
                    // An already-downloaded file is shared directly. Otherwise it is downloaded
                    // first with shareAfterDownload=true, and premium items first go through a
                    // reward dialog.
                    if (isWallpaperDownloaded(wallpaper.id)) {
                        try {
                            shareWallpaper(AppUtils.getDownloadFile(activity, wallpaper.id + ".png").getAbsolutePath());
                        } catch (FileNotFoundException fe) {
                            fe.printStackTrace();
                        }
                    } else if (!MyEdgeLiveWallApp.isNetworkAvailable()) {
                        new NoInternetDialog(activity, () -> {

                            if (wallpaper.premium) {
                                showRewardDialog(true);
                            } else {
                                showDownloadDialog(true);
                            }
                        }).show();

                    } else if (wallpaper.premium) {
                        showRewardDialog(true);
                    } else {
                        showDownloadDialog(true);
                    }
                }
            });

        } else if (viewId == R.id.viewDownloadText) {
            // Download label: an already saved file goes straight to the system set-as chooser,
            // the same intent DownloadListener builds after a fresh download.
            if (isWallpaperDownloaded(wallpaper.id)) {
                try {
                    Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
                    intent.addCategory(Intent.CATEGORY_DEFAULT);
                    intent.setDataAndType(FileProvider.getUriForFile(activity,
                            activity.getPackageName() + ".fileprovider", AppUtils.getDownloadFile(activity, wallpaper.id + ".png")),
                            "image/*");
                    // Grants read access on the content URI to whichever app the user picks.
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    startActivity(Intent.createChooser(intent, "set wallpaper as"));

                } catch (FileNotFoundException fe) {
                    fe.printStackTrace();
                }
            } else if (!MyEdgeLiveWallApp.isNetworkAvailable()) {
                new NoInternetDialog(activity, () -> {
                    if (wallpaper.premium) {
                        showRewardDialog(false);
                    } else {
                        showDownloadDialog(false);
                    }
                }).show();

            } else if (wallpaper.premium) {
                showRewardDialog(false);
            } else {
                showDownloadDialog(false);
            }
        }
    }

    /**
     * Looks for <id>.png through AppUtils.getDownloadFile, e.g. id 42 checks 42.png. A
     * FileNotFoundException from that lookup counts as not downloaded instead of propagating.
     */
    public boolean isWallpaperDownloaded(int wallpaperId) {
        try {
            return AppUtils.getDownloadFile(activity, wallpaperId + ".png").exists();
        } catch (FileNotFoundException fe) {
            return false;
        }
    }

    @Override
    public void onBackPressed() {
        // Back finishes the activity through super first; the interstitial ad is shown after.
        super.onBackPressed();
        InterstitialAdManager.getInstance().showAd(this);
    }

}
