/*
 * Handles a first banner attempt. A successful load reveals both the AdView and its container,
 * while a failure logs the error and starts one retry. The retry uses a new AdView with the same
 * size and the banner unit id from resources. BannerAdViewListener then either swaps the new
 * AdView into the container or hides the container and its card.
 */
package app.ads;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;

import com.dalrivel.borderlight.borderlightwallpaper.R;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

public final class BannerAdLoadCallback extends AdListener {
    public final Activity activity;
    public final CardView cardView;
    public final RelativeLayout layout;
    public final AdView adView;

    public BannerAdLoadCallback(
            AdView adView,
            RelativeLayout layout,
            Activity activity,
            CardView cardView
    ) {
        this.adView = adView;
        this.layout = layout;
        this.activity = activity;
        this.cardView = cardView;
    }

    @Override
    public void onAdLoaded() {
        adView.setVisibility(View.VISIBLE);
        layout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        Log.d(
                "BannerAds",
                "Ad Load Failed... " + loadAdError
        );

        Activity currentActivity = this.activity;
        RelativeLayout currentLayout = this.layout;
        CardView currentCardView = this.cardView;
        // Any exception while building or requesting the retry is caught and printed, leaving the
        // layout as it was instead of crashing the callback.
        try {
            AdView adView = new AdView(currentActivity);
            adView.setAdUnitId(currentActivity.getResources().getString(R.string.am_banner_ad_id));
            // The size is copied from the failed AdView, so the retry banner fits the same slot.
            adView.setAdSize(this.adView.getAdSize());
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.setAdListener(new BannerAdViewListener(currentLayout, adView, currentCardView));
            adView.loadAd(adRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
