/*
 * Shows a dialog that cannot be cancelled while there is no network. Its retry text closes it and
 * calls the RetryListener only once the app reports a network again; otherwise the tap does
 * nothing.
 */
package app.wallpaper.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;

import com.dalrivel.borderlight.borderlightwallpaper.MyEdgeLiveWallApp;
import com.dalrivel.borderlight.borderlightwallpaper.R;

public class NoInternetDialog extends Dialog {

    public final RetryListener retryListener;

    public NoInternetDialog(Context context, RetryListener retryListener) {
        super(context);
        this.retryListener = retryListener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A transparent window background lets the layout's own shape show instead of the default
        // dialog frame.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // With cancel off, back press and outside taps cannot close it, leaving retry as the only
        // exit in this class.
        setCancelable(false);
        setContentView(R.layout.wall_layout_no_internet);

        findViewById(R.id.retryText).setOnClickListener(v -> {
            // The network is checked before dismiss, so a retry without a connection leaves the
            // dialog up.
            if (MyEdgeLiveWallApp.isNetworkAvailable()) {
                dismiss();
                retryListener.onRetry();
            }
        });

    }
}
