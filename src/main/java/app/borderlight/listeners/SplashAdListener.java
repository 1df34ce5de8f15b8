package app.borderlight.listeners;

import android.content.Intent;
import android.os.Handler;
import android.util.Log;

import com.dalrivel.borderlight.borderlightwallpaper.Activity.SplashActivity;
import com.dalrivel.borderlight.borderlightwallpaper.Activity.StartActivity;

/**
 * Listener for an app-open ad load on the splash screen: either callback moves on to StartActivity
 * once, guarded by the activity's adRequested flag.
 */
public class SplashAdListener extends g.g.b.a.a.a0.b {

    public final SplashActivity activity;

    public SplashAdListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(g.g.b.a.a.m_2 loadAdError) {
        // Handle the error.
        Log.i(activity.logTag, loadAdError.b_3);

        // On load failure, wait four seconds before leaving the splash screen; the flag check
        // inside keeps a second navigation from happening if the load callback already moved on.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                // This method will be executed once the timer is over
                // Start the next activity
                if (activity.adRequested) {

                    // Clear the flag before starting the activity so a later callback cannot
                    // launch StartActivity twice.
                    activity.adRequested = false;

                    final Intent i = new Intent(activity, StartActivity.class);
                    activity.startActivity(i);

                    // close this activity
                    activity.finish();
                }

            }
        }, 4000L);
    }

    @Override
    public void b(Object ad) {
        // The loaded object is cast to the app-open ad type; any other type here throws
        // ClassCastException.
        g.g.b.a.a.a0.a appOpenAd = (g.g.b.a.a.a0.a) ad;
        // Handle the loaded ad.
        if (activity.adRequested) {


            activity.adRequested = false;

            final Intent i = new Intent(activity, StartActivity.class);
            activity.startActivity(i);

            // close this activity
            activity.finish();


            // The ad is shown after finish() has been called on the splash activity.
            activity.adRequested = false;
            appOpenAd.d(activity);
        }
        // Always ends in a NullPointerException
        throw null;
    }

}
