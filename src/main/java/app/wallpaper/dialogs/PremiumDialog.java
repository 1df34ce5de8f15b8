package app.wallpaper.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;

import app.callback.RewardAdLoadCallback;

import com.dalrivel.borderlight.borderlightwallpaper.R;
import com.dalrivel.borderlight.borderlightwallpaper.wallpapers.ui.activity.WallpaperPreviewActivity.ConfirmDialogListener;

import g.g.b.a.a.f_2;

/**
 * The listener must be a ConfirmDialogListener, because the click handler casts it and otherwise
 * throws ClassCastException.
 */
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
        setContentView(R.layout.wall_layout_premium_layout);

        findViewById(R.id.watchVideo).setOnClickListener(v -> {
            // Dismissed first, so only the loading dialog stays on screen during the ad request.
            dismiss();
            ConfirmDialogListener confirmListener = (ConfirmDialogListener) listener;
            // a loading dialog stays up while the reward ad loads
            LoadingDialog loadingDialog = new LoadingDialog(confirmListener.previewActivity.activity);
            loadingDialog.show();
            f_2.a requestBuilder = new f_2.a();
            f_2 adRequest = new f_2(requestBuilder);
            Activity activity = confirmListener.previewActivity.activity;
            // The callback gets both the listener and the loading dialog, because the dialog is
            // not kept anywhere else.
            g.g.b.a.a.a0.a.a(activity, activity.getResources().getString(R.string.am_reward_interstitial_ad_id),
                    adRequest, new RewardAdLoadCallback(confirmListener, loadingDialog));
        });
    }
}
