package app.ads;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;

import com.dalrivel.borderlight.borderlightwallpaper.R;

import g.g.b.a.a.m_2;

/**
 * Banner listener that shows the banner when it loads and, on failure, retries once with a new
 * banner view.
 */
public final class BannerAdLoadCallback extends g.g.b.a.a.c {
    public final Activity activity;
    public final CardView cardView;
    public final RelativeLayout layout;
    public final g.g.b.a.a.i_2 adView;

    public BannerAdLoadCallback(
            g.g.b.a.a.i_2 adView,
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
    public void f() {
        // The view and its container are both made visible because either may start hidden.
        adView.setVisibility(View.VISIBLE);
        layout.setVisibility(View.VISIBLE);
    }

    @Override
    public void c(m_2 loadAdError) {
        Log.d(
                "BannerAds",
                "Ad Load Failed... " + loadAdError
        );

        Activity currentActivity = this.activity;
        RelativeLayout currentLayout = this.layout;
        CardView currentCardView = this.cardView;
        try {
            // A new view is built for the retry instead of reusing the one that failed.
            g.g.b.a.a.i_2 adView = new g.g.b.a.a.i_2(currentActivity);
            adView.setAdUnitId(currentActivity.getResources().getString(R.string.am_banner_ad_id));
            g.g.b.a.a.f_2 adRequest = new g.g.b.a.a.f_2(new g.g.b.a.a.f_2.a());
            // The retry uses BannerAdViewListener, which hides the banner on a second failure
            // rather than retrying again.
            adView.setAdListener(new BannerAdViewListener(currentLayout, adView, currentCardView));
            adView.a(adRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
