package com.common.util.helper;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Environment;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;

import com.dalrivel.borderlight.borderlightwallpaper.MyEdgeLiveWallApp;
import com.dalrivel.borderlight.borderlightwallpaper.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.io.FileNotFoundException;

import app.ads.AdFailureHandlerD;
import app.ads.AdFailureHandlerE;
import app.ads.BannerAdLoadCallback;
import app.ads.BannerAdShownListener;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Static helpers shared by the screens: banner ads, the store page, the API client and the folder
 * that downloaded wallpapers are saved in.
 */
public class AppUtils {

    /**
     * Built on first use by getRetrofit and shared afterwards.
     */
    public static Retrofit retrofit;

    /**
     * Loads a banner into the layout; on failure the banner is tried again by loadSecondBannerAd,
     * then by loadLastBannerAd.
     */
    public static void loadBannerAd(Activity activity, RelativeLayout layout) {
        AdView adView = addBannerView(activity, layout);
        adView.setAdListener(new AdFailureHandlerD(activity, layout));
        adView.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Second banner attempt, reached from AdFailureHandlerD; a failure here moves on to
     * loadLastBannerAd.
     */
    public static void loadSecondBannerAd(Activity activity, RelativeLayout layout) {
        AdView adView = addBannerView(activity, layout);
        adView.setAdListener(new AdFailureHandlerE(activity, layout));
        adView.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Last banner attempt, reached from AdFailureHandlerE; a failure here leaves the layout as it
     * is.
     */
    public static void loadLastBannerAd(Activity activity, RelativeLayout layout) {
        AdView adView = addBannerView(activity, layout);
        adView.setAdListener(new BannerAdShownListener(layout, adView));
        adView.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Loads a banner into the layout; BannerAdLoadCallback shows it, retries once on failure and
     * hides the layout and card if the retry fails too.
     */
    public static void loadAd(Activity activity, RelativeLayout layout, CardView cardView) {
        AdView adView = addBannerView(activity, layout);
        adView.setAdListener(new BannerAdLoadCallback(adView, layout, activity, cardView));
        adView.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Puts a new banner view in place of whatever the layout held, so a failed attempt leaves no
     * empty banner behind.
     */
    private static AdView addBannerView(Activity activity, RelativeLayout layout) {
        AdView adView = new AdView(activity);
        adView.setAdSize(AdSize.BANNER);
        // Every attempt, first, second and last, uses the same banner unit from resources.
        adView.setAdUnitId(activity.getResources().getString(R.string.am_banner_ad_id));
        // Removing before adding keeps at most one banner in the layout through the whole retry
        // chain.
        layout.removeAllViews();
        layout.addView(adView);
        return adView;
    }

    /**
     * Opens this app's store page, in the store app if there is one, else on the web.
     */
    public static void rateApp(Activity activity) {
        openStorePage(activity, activity.getPackageName());
    }

    /**
     * Opens the store page of the package, in the store app if there is one, else on the web.
     */
    public static void openStorePage(Activity activity, String packageName) {
        Uri uri = Uri.parse("market://details?id=" + packageName);
        // NO_HISTORY keeps the store page out of the back stack once it is left. NEW_DOCUMENT with
        // MULTIPLE_TASK opens it as a separate task each time.
        Intent goMarket = new Intent(Intent.ACTION_VIEW, uri);
        // The same task flags as the rating links of the about screen.
        goMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        try {
            activity.startActivity(goMarket);
        } catch (ActivityNotFoundException e) {
            // The web fallback carries none of the task flags, and an ActivityNotFoundException
            // thrown here is not caught.
            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }

    /**
     * The one client for the wallpaper API; the base URL is the api_base_url string, so the
     * application must have been created first.
     */
    public static synchronized Retrofit getRetrofit() {
        // synchronized makes two threads calling this first still share one instance. The field is
        // never reset, so a changed base URL needs a new process.
        if (retrofit == null) {
            // Retrofit throws IllegalArgumentException unless the api_base_url path ends in "/".
            retrofit = new Retrofit.Builder()
                    .baseUrl(MyEdgeLiveWallApp.instance.getString(R.string.api_base_url))
                    .addConverterFactory(GsonConverterFactory.create())
                    // Answers reach the main looper, as with Retrofit's Android platform, on any VM.
                    .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                    .build();
        }
        return retrofit;
    }

    /**
     * The app's own pictures folder on external storage, created if absent. Throws when the
     * storage is not available or the folder cannot be made.
     */
    public static File getDownloadDirectory(Context context) throws FileNotFoundException {
        // The app-specific folder needs no storage permission and is removed on uninstall. It is
        // null when external storage is not mounted.
        File directory = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (directory == null) {
            throw new FileNotFoundException("External storage is not available");
        }
        // mkdirs fails if a plain file already has this name, and that case throws too.
        if (!directory.isDirectory() && !directory.mkdirs()) {
            throw new FileNotFoundException("Cannot create " + directory.getAbsolutePath());
        }
        return directory;
    }

    /**
     * The file of the given name in the download folder; it need not exist yet.
     */
    public static File getDownloadFile(Context context, String name) throws FileNotFoundException {
        return new File(getDownloadDirectory(context), name);
    }
}
