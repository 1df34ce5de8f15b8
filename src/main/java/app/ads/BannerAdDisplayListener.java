package app.ads;

import android.view.View;
import android.widget.RelativeLayout;

import g.g.b.a.a.m_2;

/**
 * Shows the banner once it loads; a load failure does nothing and the layout stays as it was.
 */
public final class BannerAdDisplayListener extends g.g.b.a.a.c {
    public final RelativeLayout layout;
    public final g.g.b.a.a.i_2 adView;

    public BannerAdDisplayListener(
            RelativeLayout layout,
            g.g.b.a.a.i_2 adView
    ) {
        this.layout = layout;
        this.adView = adView;
    }

    @Override
    public void c(m_2 loadAdError) {}

    @Override
    public void f() {
        // The layout is cleared first so that repeated loads never stack banners.
        layout.removeAllViews();
        layout.addView(adView);
        layout.setVisibility(View.VISIBLE);
    }
}
