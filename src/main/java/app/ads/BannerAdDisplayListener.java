/*
 * Puts a banner on screen once it loads by clearing the container, making the AdView its only
 * child and showing the container. Load failures do nothing, so the container keeps whatever it
 * held.
 */
package app.ads;

import android.view.View;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

public final class BannerAdDisplayListener extends AdListener {
    public final RelativeLayout layout;
    public final AdView adView;

    public BannerAdDisplayListener(
            RelativeLayout layout,
            AdView adView
    ) {
        this.layout = layout;
        this.adView = adView;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {}

    @Override
    public void onAdLoaded() {
        // Clearing first detaches the AdView if it is already in this container, so addView does
        // not fail on an existing parent.
        layout.removeAllViews();
        layout.addView(adView);
        layout.setVisibility(View.VISIBLE);
    }
}
