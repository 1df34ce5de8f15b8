/*
 * Click handler that opens this app's store page through a market: URI. When no app handles
 * market: URIs, it opens the same page as an http link.
 */
package app.borderlight.listeners;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.dalrivel.borderlight.borderlightwallpaper.Activity.AboutActivity;

public class RateAppFallbackListener implements View.OnClickListener {

    public final AboutActivity activity;

    public RateAppFallbackListener(AboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The package name is read from the activity at click time, so the link matches the
        // installed app.
        Uri uri = Uri.parse("market://details?id=" + activity.getPackageName());
        Intent goMarket = new Intent(Intent.ACTION_VIEW, uri);
        // These flags open the store as a separate task that leaves no history entry behind.
        goMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        try {
            activity.startActivity(goMarket);
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" + activity.getPackageName())));
        }
    }

}
