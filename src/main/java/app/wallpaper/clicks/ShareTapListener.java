package app.wallpaper.clicks;

import android.view.View;

import app.wallpaper.adapters.OfflineWallpaperListener;

/**
 * Bound to one wallpaper id; a tap passes that id to the presenter's onWallpaperTitleClicked.
 */
public final class ShareTapListener implements View.OnClickListener {
    public final OfflineWallpaperListener presenter;
    public final String wallpaperId;

    public ShareTapListener(OfflineWallpaperListener presenter, String wallpaperId) {
        this.presenter = presenter;
        this.wallpaperId = wallpaperId;
    }

    @Override
    public final void onClick(View v) {
        presenter.onWallpaperTitleClicked(wallpaperId);
    }
}
