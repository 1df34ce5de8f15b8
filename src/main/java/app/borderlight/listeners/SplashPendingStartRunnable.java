package app.borderlight.listeners;

import android.content.Intent;

import com.dalrivel.borderlight.borderlightwallpaper.Activity.SplashActivity;
import com.dalrivel.borderlight.borderlightwallpaper.wallpapers.ui.activity.HomeActivity;

public class SplashPendingStartRunnable implements Runnable {

    public final SplashActivity activity;

    public SplashPendingStartRunnable(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The flag is cleared before moving on, so a second run does nothing and HomeActivity
        // opens only once.
        if (activity.adRequested) {
            activity.adRequested = false;
            Intent mainIntent = new Intent(activity, HomeActivity.class);
            activity.startActivity(mainIntent);
            activity.finish();
        }
    }

}
