package app.callback;

import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

/**
 * Reacts to the shown ad and reaches the activity through the loader's host.
 */
public class AdShowCallback extends FullScreenContentCallback {

    public final AdLoadCallback loader;

    public AdShowCallback(AdLoadCallback loader) {
        this.loader = loader;
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        // Called when ad fails to show. As on a failed load, the loading dialog closes and no
        // download dialog opens.
        Log.d("TAG", "The ad failed to show.");
        loader.host.activity.interstitialAd = null;
        if (loader.progressDialog.isShowing())
            loader.progressDialog.dismiss();
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        // Called when ad is dismissed.
        Log.d("TAG", "The ad was dismissed.");
    }

    @Override
    public void onAdShowedFullScreenContent() {
        // Called when ad is shown.
        // Set the ad reference to null so you don't show the ad a second time.
        loader.host.activity.interstitialAd = null;
        // The progress dialog may already be gone, so it is checked before dismissing.
        if (loader.progressDialog.isShowing())
            loader.progressDialog.dismiss();

        // The download dialog opens only when the started flag is set, which the load callback
        // sets.
        if (loader.host.activity.started)
            loader.host.activity.showDownloadDialog(loader.host.shareAfterDownload);

        Log.d("TAG", "The ad was shown.");
    }
}
