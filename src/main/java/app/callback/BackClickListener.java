/*
 * Lets a view act as a back button by forwarding its click to the activity's onBackPressed.
 */
package app.callback;

import android.view.View;

import com.dalrivel.borderlight.borderlightwallpaper.wallpapers.ui.activity.FavoriteActivity;

public class BackClickListener implements View.OnClickListener {

    public final FavoriteActivity activity;

    public BackClickListener(FavoriteActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.onBackPressed();
    }
}
