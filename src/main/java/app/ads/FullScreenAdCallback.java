package app.ads;

import android.app.Activity;
import android.util.Log;

import g.g.b.a.a.l_2;

/**
 * Full-screen callbacks for an interstitial; keeps the manager stocked with the next ad.
 */
public class FullScreenAdCallback extends l_2 {
    public final InterstitialAdManager manager;
    public final Activity activity;

    public FullScreenAdCallback(InterstitialAdManager manager, Activity activity) {
        this.manager = manager;
        this.activity = activity;
    }

    @Override
    public void a() {
        // Called when the ad is dismissed.
        Log.d("TAG", "The ad was dismissed.");
        // Loads a replacement ad so the next showAd call has one ready.
        this.manager.loadAd(this.activity);
    }

    @Override
    public void b(g.g.b.a.a.a adError) {

        Log.d("TAG", "The ad failed to show.");
    }

    @Override
    public void c() {
        // Called when the ad is shown.
        this.manager.interstitialAd = null;

        Log.d("TAG", "The ad was shown.");
    }
}
