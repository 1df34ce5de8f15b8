package app.wallpaper.picker;

import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;

import app.prefs.Constants;
import app.wallpaper.data.ImageSource;

import com.dalrivel.borderlight.borderlightwallpaper.livewallpaper.MyVideoWallpaperService;

/**
 * Click listener that sets the selected video as the launcher's live wallpaper.
 */
public class LiveWallpaperListener implements View.OnClickListener {

    public final VideoAdapter adapter;
    public final ImageSource videoSource;

    /**
     * Keeps the adapter and the clicked video item.
     */
    public LiveWallpaperListener(VideoAdapter adapter, ImageSource videoSource) {
        this.adapter = adapter;
        this.videoSource = videoSource;
    }

    @Override
    public void onClick(View view) {
        // The URI is stored as text so the adapter, the intent extra and the shared constant all
        // carry the same string; a null uri becomes the text "null".
        adapter.selectedValue = String.valueOf(videoSource.uri);

        // Request the system "set live wallpaper" dialog pointed at our service
        Intent wallIntent = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
        wallIntent.putExtra(
                WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
                new ComponentName(adapter.context, MyVideoWallpaperService.class)
        );

        // Forward the chosen video to the wallpaper service
        wallIntent.putExtra("STRING_I_NEED", adapter.selectedValue);
        // Kept in a static field too, so the wallpaper service can read the choice even when the
        // intent extra does not reach it.
        Constants.text = adapter.selectedValue;

        // adapter.context must be able to start activities; an application context would need a
        // new-task flag.
        adapter.context.startActivity(wallIntent);
    }
}
