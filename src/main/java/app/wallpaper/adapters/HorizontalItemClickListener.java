/*
 * Passes the wallpaper bound to a horizontal strip row to the owning adapter's selection listener
 * when the row's thumbnail is tapped. The wallpaper is fixed at bind time rather than looked up
 * again by index.
 */
package app.wallpaper.adapters;

import android.view.View;

import app.model.Wallpaper;

public class HorizontalItemClickListener implements View.OnClickListener {
    public final HorizontalWallpaperAdapter.HorizontalWallpaperViewHolder holder;
    public final Wallpaper wallpaper;

    @Override
    public void onClick(View v) {
        holder.adapter.listener.onHorizontalWallpaperSelected(wallpaper);
    }

    public HorizontalItemClickListener(HorizontalWallpaperAdapter.HorizontalWallpaperViewHolder wallpaperViewHolder, Wallpaper wallpaper) {
        this.holder = wallpaperViewHolder;
        this.wallpaper = wallpaper;
    }
}
