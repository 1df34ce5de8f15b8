/*
 * Offers a premium wallpaper in exchange for watching an ad. The watch-video button closes this
 * dialog, shows a loading dialog and starts loading an interstitial ad. The load result goes to an
 * AdLoadCallback that holds both the confirm listener and the loading dialog.
 */
package app.wallpaper.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;

import app.callback.AdLoadCallback;

import com.dalrivel.borderlight.borderlightwallpaper.R;
import com.dalrivel.borderlight.borderlightwallpaper.wallpapers.ui.activity.ConfirmDialogListener;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;

public class PremiumDialog extends Dialog {
    public final DialogListener listener;

    public PremiumDialog(Context context, DialogListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Cancel is left at the default, so unlike the no-internet dialog this one can be closed
        // by back press.
        setContentView(R.layout.wall_layout_premium_layout);

        findViewById(R.id.watchVideo).setOnClickListener(v -> {
            dismiss();
            // This cast requires the listener to be a ConfirmDialogListener; any other
            // DialogListener throws ClassCastException here.
            ConfirmDialogListener confirmListener = (ConfirmDialogListener) listener;
            // a loading dialog stays up while the reward ad loads
            LoadingDialog loadingDialog = new LoadingDialog(confirmListener.activity.activity);
            loadingDialog.show();
            AdRequest.Builder requestBuilder = new AdRequest.Builder();
            AdRequest adRequest = requestBuilder.build();
            // The activity reached through the listener supplies both the load context and the ad
            // unit id string resource.
            Activity activity = confirmListener.activity.activity;
            // Loading runs asynchronously, so the loading dialog is passed to the callback along
            // with the listener.
            InterstitialAd.load(activity, activity.getResources().getString(R.string.am_reward_interstitial_ad_id),
                    adRequest, new AdLoadCallback(confirmListener, loadingDialog));
        });
    }
}
