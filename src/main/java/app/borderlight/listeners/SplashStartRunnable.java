package app.borderlight.listeners;

import android.content.Intent;

import com.dalrivel.borderlight.borderlightwallpaper.Activity.SplashActivity;
import com.dalrivel.borderlight.borderlightwallpaper.Activity.StartActivity;

public class SplashStartRunnable implements Runnable {

    public final SplashActivity activity;

    public SplashStartRunnable(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Moves on to StartActivity and finishes the splash so that back does not return to it.
        Intent mainIntent = new Intent(activity, StartActivity.class);
        activity.startActivity(mainIntent);
        activity.finish();
    }

}
