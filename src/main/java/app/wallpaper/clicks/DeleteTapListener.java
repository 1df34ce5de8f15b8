package app.wallpaper.clicks;

import android.view.View;

import app.wallpaper.adapters.OfflineWallpaperListener;

/**
 * Bound to one wallpaper path; a tap passes that path to the presenter's onShareWallpaper.
 */
public final class DeleteTapListener implements View.OnClickListener {
    public final OfflineWallpaperListener presenter;
    public final String wallpaperPath;

    public DeleteTapListener(OfflineWallpaperListener presenter, String wallpaperPath) {
        this.presenter = presenter;
        this.wallpaperPath = wallpaperPath;
    }

    @Override
    public final void onClick(View v) {
        presenter.onShareWallpaper(wallpaperPath);
    }
}
