package com.dalrivel.borderlight.borderlightwallpaper.AdsManager;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import com.dalrivel.borderlight.borderlightwallpaper.Activity.SplashActivity;
import com.dalrivel.borderlight.borderlightwallpaper.R;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

/**
 * Keeps one app-open ad loaded and shows it when the app comes back to the foreground, never over
 * the splash screen; after each show the next ad is loaded.
 */
public class AppOpenManager implements Application.ActivityLifecycleCallbacks {

    public static final String LOG_TAG = "AppOpenManager";

    public final Application application;
    /**
     * Null until a load succeeds, and again once the ad has been shown.
     */
    public AppOpenAd appOpenAd;
    public boolean isLoadingAd = false;
    public boolean isShowingAd = false;
    public Activity currentActivity;
    /**
     * Started and not yet stopped activities; the app comes to the foreground when this leaves 0.
     */
    public int startedActivities = 0;
    public boolean changingConfigurations = false;

    /**
     * Activities started before this object exists are not counted, so construct it before any
     * activity starts.
     */
    public AppOpenManager(Application application) {
        this.application = application;
        application.registerActivityLifecycleCallbacks(this);
        loadAd();
    }

    public void loadAd() {
        // Only one ad is kept, and only one load runs at a time.
        if (isLoadingAd || appOpenAd != null) {
            return;
        }
        // The flag is cleared on both outcomes. A failed load is retried only when
        // showAdIfAvailable or a later dismissal calls loadAd again.
        isLoadingAd = true;
        AdRequest request = new AdRequest.Builder().build();
        AppOpenAd.load(application, application.getString(R.string.am_app_open_ad_id), request,
                AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, new AppOpenAd.AppOpenAdLoadCallback() {
                    @Override
                    public void onAdLoaded(AppOpenAd ad) {
                        appOpenAd = ad;
                        isLoadingAd = false;
                        Log.d(LOG_TAG, "onAdLoaded");
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        isLoadingAd = false;
                        Log.d(LOG_TAG, "onAdFailedToLoad: " + loadAdError.getMessage());
                    }
                });
    }

    /**
     * Shows the loaded ad over the current activity; without an ad, or on the splash screen, it
     * only makes sure a load is under way.
     */
    public void showAdIfAvailable() {
        if (isShowingAd) {
            return;
        }
        // On the splash screen, or with no ad or no activity, this only starts a load.
        if (appOpenAd == null || currentActivity == null || currentActivity instanceof SplashActivity) {
            loadAd();
            return;
        }
        appOpenAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdShowedFullScreenContent() {
                // A shown ad cannot be shown again.
                appOpenAd = null;
                Log.d(LOG_TAG, "The ad was shown.");
            }

            @Override
            public void onAdDismissedFullScreenContent() {
                appOpenAd = null;
                isShowingAd = false;
                loadAd();
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                appOpenAd = null;
                isShowingAd = false;
                Log.d(LOG_TAG, "The ad failed to show: " + adError.getMessage());
                loadAd();
            }
        });
        // Set before show, so a lifecycle callback fired while the ad opens cannot start a second
        // show.
        isShowingAd = true;
        appOpenAd.show(currentActivity);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        currentActivity = activity;
        // The first start after every activity had stopped means the app is back in front.
        if (startedActivities++ == 0 && !changingConfigurations) {
            showAdIfAvailable();
        }
        // The flag covers only the one restart that follows the stop.
        changingConfigurations = false;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // A rotation stops and starts the activity again without the app leaving the foreground.
        changingConfigurations = activity.isChangingConfigurations();
        // Guards against going below 0 when a stop arrives for an activity started before
        // registration.
        if (startedActivities > 0) {
            startedActivities--;
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Cleared only if it is still current, since the next activity may already have started.
        if (currentActivity == activity) {
            currentActivity = null;
        }
    }
}
