/*
 * Click listener that starts the privacy policy screen, using the about screen both as the
 * intent's context and as the activity that launches it.
 */
package app.borderlight.wallpaper.core.listeners;

import android.content.Intent;
import android.view.View;

import com.dalrivel.borderlight.borderlightwallpaper.Activity.AboutActivity;
import com.dalrivel.borderlight.borderlightwallpaper.wallpapers.ui.activity.PrivacyActivity;

/**
 * Opens the privacy policy screen.
 */
public class PrivacyPolicyClickListener implements View.OnClickListener {

    public final AboutActivity activity;

    public PrivacyPolicyClickListener(AboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, PrivacyActivity.class));
    }

}
