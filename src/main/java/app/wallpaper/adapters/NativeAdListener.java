package app.wallpaper.adapters;

import android.widget.TextView;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

/**
 * Puts a loaded native ad into the container of the ad row it was requested for.
 */
public class NativeAdListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
    public final MixedWallpaperAdapter.AdViewHolder holder;

    public NativeAdListener(MixedWallpaperAdapter.AdViewHolder adViewHolder) {
        this.holder = adViewHolder;
    }

    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
        // Clearing first keeps one ad in the row when a rebound holder loads another.
        holder.adContainer.removeAllViews();
        // Only the headline is shown. The view is built from the row's context so it matches the
        // list it sits in.
        TextView headlineView = new TextView(holder.itemView.getContext());
        headlineView.setText(unifiedNativeAd.getHeadline());
        holder.adContainer.addView(headlineView);
    }
}
