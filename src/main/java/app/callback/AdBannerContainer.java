package app.callback;

import android.widget.LinearLayout;

import com.dalrivel.borderlight.borderlightwallpaper.wallpapers.ui.activity.FavoriteActivity;

import g.g.b.a.a.i_2;

/**
 * Shows the ad view in the container once the ad callback f fires.
 */
public class AdBannerContainer extends g.g.b.a.a.c {

    public final LinearLayout container;

    public final i_2 adView;

    public AdBannerContainer(FavoriteActivity activity, LinearLayout container, i_2 adView) {
        this.container = container;
        this.adView = adView;
    }

    @Override
    public void f() {
        // Clearing the container first keeps it to one child and avoids adding the view twice.
        container.removeAllViews();
        container.addView(adView);
    }
}
