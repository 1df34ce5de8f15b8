/*
 * Handles the result of loading an interstitial ad for a ConfirmDialogListener host. On success it
 * stores the ad on the host's activity, shows it and hands later show events to an AdShowCallback.
 * On failure it drops the stored ad and closes the loading dialog.
 */
package app.callback;

import android.util.Log;

import com.dalrivel.borderlight.borderlightwallpaper.wallpapers.ui.activity.ConfirmDialogListener;

import app.wallpaper.dialogs.LoadingDialog;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public class AdLoadCallback extends InterstitialAdLoadCallback {

    public final ConfirmDialogListener host;

    public final LoadingDialog progressDialog;

    public AdLoadCallback(ConfirmDialogListener host, LoadingDialog progressDialog) {
        this.host = host;
        this.progressDialog = progressDialog;
    }

    @Override
    public void onAdLoaded(InterstitialAd interstitialAd) {
        host.activity.interstitialAd = interstitialAd;
        Log.i("TAG", "onAdLoaded");

        // started is raised before showing, and AdShowCallback checks it before opening the
        // download dialog.
        host.activity.started = true;
        host.activity.interstitialAd.show(host.activity);

        // The show callback is set after show has been called on the ad.
        host.activity.interstitialAd.setFullScreenContentCallback(new AdShowCallback(this));
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        Log.i("TAG", loadAdError.getMessage());
        // After a failed load, no ad is shown and no download dialog opens; only the loading
        // dialog is closed, and only if it is still visible.
        host.activity.interstitialAd = null;
        if (progressDialog.isShowing())
            progressDialog.dismiss();

    }
}
