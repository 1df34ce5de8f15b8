package app.wallpaper.clicks;

import android.view.View;

import app.wallpaper.adapters.OfflineWallpaperListener;

/**
 * Bound to one wallpaper id; a tap passes that id to the presenter's onWallpaperClicked.
 */
public final class DeleteTapListener implements View.OnClickListener {
    public final OfflineWallpaperListener presenter;
    public final String wallpaperId;

    public DeleteTapListener(OfflineWallpaperListener presenter, String wallpaperId) {
        this.presenter = presenter;
        this.wallpaperId = wallpaperId;
    }

    @Override
    public final void onClick(View v) {
        presenter.onWallpaperClicked(wallpaperId);
    }
}
