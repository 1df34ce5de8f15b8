/*
 * Settles the outcome of a banner load for a slot wrapped in a card. On success the AdView alone
 * fills the container and is shown. On failure the container is emptied and both it and the card
 * are hidden.
 */
package app.ads;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

public final class BannerAdViewListener extends AdListener {
    public final RelativeLayout layout;
    public final AdView adView;
    public final CardView cardView;

    public BannerAdViewListener(
            RelativeLayout layout,
            AdView adView,
            CardView cardView
    ) {
        this.layout = layout;
        this.adView = adView;
        this.cardView = cardView;
    }

    @Override
    public void onAdLoaded() {
        layout.removeAllViews();
        layout.addView(adView);
        layout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        // GONE rather than INVISIBLE means the empty slot and its card take up no layout space.
        layout.removeAllViews();
        layout.setVisibility(View.GONE);
        cardView.setVisibility(View.GONE);
    }
}
