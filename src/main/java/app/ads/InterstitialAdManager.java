package app.ads;

import android.app.Activity;
import android.util.Log;

import com.dalrivel.borderlight.borderlightwallpaper.R;

import g.g.b.a.a.m_2;

/**
 * Holds at most one loaded interstitial ad, shared through getInstance.
 */
public class InterstitialAdManager {

    public static InterstitialAdManager instance = null;
    /**
     * Null while nothing is loaded, after a load error, and after the ad has been shown.
     */
    public g.g.b.a.a.a0.a interstitialAd;

    public void loadAd(Activity activity) {
        g.g.b.a.a.f_2 adRequest = new g.g.b.a.a.f_2(new g.g.b.a.a.f_2.a());

        // Loading is asynchronous; interstitialAd is only set later, in the callbacks below.
        g.g.b.a.a.a0.a.a(
                activity, activity.getResources().getString(R.string.am_interstitial_ad_id), adRequest,
                new g.g.b.a.a.a0.b() {
                    @Override
                    public void a(m_2 loadAdError) {
                        // Handle the error
                        Log.i("SSSSSSS", loadAdError.b_3);
                        interstitialAd = null;
                    }

                    @Override
                    public void b(Object o) {
                        interstitialAd = (g.g.b.a.a.a0.a) o;

                        Log.i("SSSSSSS", "onAdLoaded");


                        // The callback is attached here so dismissing the ad triggers the next
                        // load.
                        interstitialAd.b(new FullScreenAdCallback(
                                InterstitialAdManager.this, activity
                        ));
                    }
                });
    }

    /**
     * Lazy and unsynchronized, so it is meant for the main thread only.
     */
    public static InterstitialAdManager getInstance() {
        if (instance == null) {
            instance = new InterstitialAdManager();
        }

        return instance;
    }

    public void showAd(Activity activity) {
        try {
            Log.d("TAG", "Show ad called...");
            // With no loaded ad, the call does nothing and nothing is queued.
            if (interstitialAd != null) {
                Log.d("TAG", "Ad Showed...");
                interstitialAd.d(activity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
