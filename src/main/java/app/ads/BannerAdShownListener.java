package app.ads;

import android.view.View;
import android.widget.RelativeLayout;

import g.g.b.a.a.m_2;

/**
 * Puts the banner in the layout once it loads; failures are ignored and the layout stays as it is.
 */
public final class BannerAdShownListener extends g.g.b.a.a.c {
    public final RelativeLayout layout;
    public final g.g.b.a.a.i_2 adView;

    public BannerAdShownListener(RelativeLayout layout, g.g.b.a.a.i_2 adView) {
        this.layout = layout;
        this.adView = adView;
    }

    @Override
    public void c(m_2 loadAdError) {}

    @Override
    public void f() {
        // Clearing first keeps exactly one banner in the layout.
        layout.removeAllViews();
        layout.addView(adView);
        layout.setVisibility(View.VISIBLE);
    }
}
