/*
 * Puts a banner AdView into a layout only once the ad reports it has loaded, replacing whatever
 * the layout held before.
 */
package app.callback;

import android.widget.LinearLayout;

import com.dalrivel.borderlight.borderlightwallpaper.wallpapers.ui.activity.FavoriteActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;

/**
 * Shows the ad view in the container once the ad callback onAdLoaded fires.
 */
public class AdBannerContainer extends AdListener {

    public final LinearLayout container;

    public final AdView adView;

    /**
     * The activity argument is accepted but not kept.
     */
    public AdBannerContainer(FavoriteActivity activity, LinearLayout container, AdView adView) {
        this.container = container;
        this.adView = adView;
    }

    @Override
    public void onAdLoaded() {
        // Clearing first means a second onAdLoaded detaches the AdView before re-adding it, so the
        // view is never added while it still has this parent.
        container.removeAllViews();
        container.addView(adView);
    }
}
