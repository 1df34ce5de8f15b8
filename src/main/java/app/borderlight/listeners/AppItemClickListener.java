package app.borderlight.listeners;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

import com.dalrivel.borderlight.borderlightwallpaper.Activity.ExitActivity;

/**
 * Opens the store page of the tapped app; the row position indexes the activity's appPaths list,
 * which holds package names.
 */
public class AppItemClickListener implements AdapterView.OnItemClickListener {

    public final ExitActivity activity;

    public AppItemClickListener(ExitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String path = activity.appPaths.get(position);
        // Tries the store app first and falls back to the web page if no handler exists.
        Uri uri = Uri.parse("market://details?id=" + path);
        Intent goMarket = new Intent(Intent.ACTION_VIEW, uri);
        goMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        try {
            activity.startActivity(goMarket);
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + path)));
        }
    }

}
