package app.ads;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;

import g.g.b.a.a.m_2;

/**
 * Listener for the retry banner: puts it in the layout if it loads, or hides the whole area if it
 * fails.
 */
public final class BannerAdViewListener extends g.g.b.a.a.c {
    public final RelativeLayout layout;
    public final g.g.b.a.a.i_2 adView;
    public final CardView cardView;

    public BannerAdViewListener(
            RelativeLayout layout,
            g.g.b.a.a.i_2 adView,
            CardView cardView
    ) {
        this.layout = layout;
        this.adView = adView;
        this.cardView = cardView;
    }

    @Override
    public void f() {
        // Old children are removed so only this banner is left in the layout.
        layout.removeAllViews();
        layout.addView(adView);
        layout.setVisibility(View.VISIBLE);
    }

    @Override
    public void c(m_2 loadAdError) {
        layout.removeAllViews();
        layout.setVisibility(View.GONE);
        // The card is hidden too, so no empty frame is left behind.
        cardView.setVisibility(View.GONE);
    }
}
