package app.wallpaper.clicks;

import android.view.View;

import app.wallpaper.adapters.OfflineWallpaperListener;

/**
 * Path and adapter position are fixed at construction, so a rebound item needs a new listener to
 * report its current position.
 */
public final class PositionClickListener implements View.OnClickListener {
    public final OfflineWallpaperListener presenter;
    public final String wallpaperPath;
    public final int position;

    public PositionClickListener(OfflineWallpaperListener presenter, String wallpaperPath, int position) {
        this.presenter = presenter;
        this.wallpaperPath = wallpaperPath;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        presenter.onDeleteWallpaper(wallpaperPath, position);
    }
}
