/*
 * Click handler that opens a store developer page with ACTION_VIEW. If no app can take that
 * intent, it opens this app's own store web page instead.
 */
package app.borderlight.listeners;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.dalrivel.borderlight.borderlightwallpaper.Activity.AboutActivity;

public class DeveloperPageListener implements View.OnClickListener {

    public final AboutActivity activity;

    public DeveloperPageListener(AboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Uri uri = Uri.parse("https://play.google.com/store/apps/developer?id=Sample+Studio");
        Intent goMarket = new Intent(Intent.ACTION_VIEW, uri);
        // NO_HISTORY keeps the opened screen off the back stack once the user leaves it, and
        // NEW_DOCUMENT with MULTIPLE_TASK starts it as a separate task.
        goMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        try {
            activity.startActivity(goMarket);
        } catch (ActivityNotFoundException e) {
            // The fallback intent carries none of the flags above and points at this app's package
            // page, not at the developer page.
            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" + activity.getPackageName())));
        }
    }

}
