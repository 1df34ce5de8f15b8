/*
 * Acts as a link in the banner fallback chain. A failed load hands the same activity and container
 * to the last-banner loader, and success and all other events keep AdListener's empty defaults.
 */
package app.ads;

import android.app.Activity;
import android.widget.RelativeLayout;

import com.common.util.helper.AppUtils;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

/**
 * Only handles load failure, passing the activity and layout on to AppUtils.loadLastBannerAd.
 */
public final class AdFailureHandlerE extends AdListener {
    public final Activity activity;
    public final RelativeLayout layout;

    public AdFailureHandlerE(Activity activity, RelativeLayout layout) {
        this.activity = activity;
        this.layout = layout;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        // The error is ignored, so every failure triggers this call whatever its code.
        AppUtils.loadLastBannerAd(
                activity, layout
        );
    }
}
