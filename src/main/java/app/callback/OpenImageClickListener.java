/*
 * Starts ImageWallpaperActivity from the FavoriteActivity's context when the view is clicked. The
 * Intent carries no extras, so nothing identifies which image was tapped.
 */
package app.callback;

import android.content.Intent;
import android.view.View;

import com.dalrivel.borderlight.borderlightwallpaper.wallpapers.ui.activity.FavoriteActivity;
import com.dalrivel.borderlight.borderlightwallpaper.wallpapers.ui.activity.ImageWallpaperActivity;

public class OpenImageClickListener implements View.OnClickListener {

    public final FavoriteActivity activity;

    public OpenImageClickListener(FavoriteActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.startActivity(new Intent(activity.context, ImageWallpaperActivity.class));

    }
}
