package app.borderlight.listeners;

import android.content.Intent;
import android.os.Handler;
import android.util.Log;

import com.dalrivel.borderlight.borderlightwallpaper.Activity.SplashActivity;
import com.dalrivel.borderlight.borderlightwallpaper.wallpapers.ui.activity.HomeActivity;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/**
 * Listener for the splash screen's interstitial load: either callback moves on to HomeActivity
 * once, guarded by the activity's adRequested flag.
 */
public class SplashAdListener extends InterstitialAdLoadCallback {

    public final SplashActivity activity;

    public SplashAdListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        // Handle the error.
        Log.i(activity.logTag, loadAdError.getMessage());

        // On load failure, wait four seconds before leaving the splash screen; the flag check
        // inside keeps a second navigation from happening if the load callback already moved on.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                // This method will be executed once the timer is over
                // Start the next activity
                if (activity.adRequested) {

                    // Clear the flag before starting the activity so a later callback cannot
                    // launch HomeActivity twice.
                    activity.adRequested = false;

                    final Intent i = new Intent(activity, HomeActivity.class);
                    activity.startActivity(i);

                    // close this activity
                    activity.finish();
                }

            }
        }, 4000L);
    }

    @Override
    public void onAdLoaded(InterstitialAd ad) {
        // Handle the loaded ad.
        if (activity.adRequested) {


            activity.adRequested = false;

            final Intent i = new Intent(activity, HomeActivity.class);
            activity.startActivity(i);

            // close this activity
            activity.finish();


            // The ad is shown after finish() has been called on the splash activity.
            activity.adRequested = false;
            ad.show(activity);
        }
    }

}
