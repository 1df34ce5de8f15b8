/*
 * Shows a loaded banner by making the AdView the container's sole child and revealing the
 * container. A failed load does nothing, which leaves the container's contents in place. It
 * behaves the same as BannerAdDisplayListener.
 */
package app.ads;

import android.view.View;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

public final class BannerAdShownListener extends AdListener {
    public final RelativeLayout layout;
    public final AdView adView;

    public BannerAdShownListener(RelativeLayout layout, AdView adView) {
        this.layout = layout;
        this.adView = adView;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {}

    @Override
    public void onAdLoaded() {
        layout.removeAllViews();
        layout.addView(adView);
        layout.setVisibility(View.VISIBLE);
    }
}
