package app.borderlight.wallpaper.core.listeners;

import android.view.View;

import androidx.core.app.ShareCompat;

import com.dalrivel.borderlight.borderlightwallpaper.Activity.AboutActivity;

/**
 * Shares a text with this app's store link, the same text as the drawer's "Share" item.
 */
public class ShareAppClickListener implements View.OnClickListener {

    public final AboutActivity activity;

    public ShareAppClickListener(AboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The link is built from the running app's package name, so it always points at the store
        // page of the app that is installed.
        String shareText = "Download amazing Edge Light & Walpaper app: \n\n" +
                "https://play.google.com/store/apps/details?id=" + activity.getPackageName();
        // Plain-text share with a fixed subject; startChooser lets the user pick the target app
        // each time rather than reusing a default.
        new ShareCompat.IntentBuilder(activity)
                .setText(shareText)
                .setSubject("Edge Light & Walpaper ")
                .setType("text/*")
                .startChooser();
    }

}
