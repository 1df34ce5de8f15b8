/*
 * Keeps the shared InterstitialAdManager stocked across one interstitial's life. Once the ad is
 * shown, the manager's ad is cleared so it cannot be shown twice. After dismissal or a show
 * failure, a fresh ad is requested for the same activity.
 */
package app.ads;

import android.app.Activity;
import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public class FullScreenAdCallback extends FullScreenContentCallback {
    public final InterstitialAdManager manager;
    public final Activity activity;

    public FullScreenAdCallback(InterstitialAdManager manager, Activity activity) {
        this.manager = manager;
        this.activity = activity;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        // Called when the ad is dismissed.
        Log.d("TAG", "The ad was dismissed.");
        this.manager.loadAd(this.activity);
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {

        Log.d("TAG", "The ad failed to show.");
        // Clearing before the reload makes showAd skip until the new load succeeds.
        this.manager.interstitialAd = null;
        this.manager.loadAd(this.activity);
    }

    @Override
    public void onAdShowedFullScreenContent() {
        // Called when the ad is shown.
        this.manager.interstitialAd = null;

        Log.d("TAG", "The ad was shown.");
    }
}
