/*
 * Holds at most one ready interstitial behind a lazily created shared instance. loadAd requests an
 * ad, and its callback stores it and attaches a FullScreenAdCallback that keeps the slot refilled.
 * showAd shows only when the slot is filled, so loadAd must succeed first.
 */
package app.ads;

import android.app.Activity;
import android.util.Log;

import com.dalrivel.borderlight.borderlightwallpaper.R;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public class InterstitialAdManager {

    public static InterstitialAdManager instance = null;
    /**
     * A successful load fills this. A failed load sets it to null, and FullScreenAdCallback also
     * nulls it after showing or after a show failure.
     */
    public InterstitialAd interstitialAd;

    public void loadAd(Activity activity) {
        AdRequest adRequest = new AdRequest.Builder().build();

        InterstitialAd.load(
                activity, activity.getResources().getString(R.string.am_interstitial_ad_id), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // Handle the error
                        Log.i("SSSSSSS", loadAdError.getMessage());
                        interstitialAd = null;
                    }

                    @Override
                    public void onAdLoaded(InterstitialAd o) {
                        interstitialAd = o;

                        Log.i("SSSSSSS", "onAdLoaded");


                        // The callback keeps this manager and the loading activity, so later
                        // reloads use that same activity.
                        interstitialAd.setFullScreenContentCallback(new FullScreenAdCallback(
                                InterstitialAdManager.this, activity
                        ));
                    }
                });
    }

    public static InterstitialAdManager getInstance() {
        // The instance is created on the first call, and every later call returns the same object.
        if (instance == null) {
            instance = new InterstitialAdManager();
        }

        return instance;
    }

    public void showAd(Activity activity) {
        try {
            Log.d("TAG", "Show ad called...");
            // Before a load completes, or after the ad was shown, this does nothing beyond
            // logging.
            if (interstitialAd != null) {
                Log.d("TAG", "Ad Showed...");
                interstitialAd.show(activity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
