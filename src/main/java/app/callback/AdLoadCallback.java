package app.callback;

import android.util.Log;

import com.dalrivel.borderlight.borderlightwallpaper.wallpapers.ui.activity.WallpaperPreviewActivity.ConfirmDialogListener;

import app.edge.light.core.wallpapers.ui.dialogs.ProgressDialog2;

import g.g.b.a.a.m_2;

/**
 * Keeps the loaded ad on the host activity and shows it at once.
 */
public class AdLoadCallback extends g.g.b.a.a.a0.b {

    public final ConfirmDialogListener host;

    public final ProgressDialog2 progressDialog;

    public AdLoadCallback(ConfirmDialogListener host, ProgressDialog2 progressDialog) {
        this.host = host;
        this.progressDialog = progressDialog;
    }

    @Override
    public void b(Object interstitialAd) {
        // The ad reference is kept so that AdShowCallback can clear it later.
        host.activity.adManager = (g.g.b.a.a.a0.a) interstitialAd;
        Log.i("TAG", "onAdLoaded");

        // The flag is set before showing, so AdShowCallback sees it when the ad appears.
        host.activity.started = true;
        host.activity.adManager.d(host.activity);

        // The show callback is set after d has been called on the ad.
        host.activity.adManager.b(new AdShowCallback(this));
    }

    @Override
    public void a(m_2 loadAdError) {
        Log.i("TAG", loadAdError.b_3);
        // The reference is cleared on failure, and no download dialog is opened on this path.
        host.activity.adManager = null;
        if (progressDialog.isShowing())
            progressDialog.dismiss();

    }
}
