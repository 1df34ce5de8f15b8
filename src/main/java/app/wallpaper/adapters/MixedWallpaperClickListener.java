/*
 * Reports the wallpaper bound to a mixed-list card to MixedWallpaperAdapter's selection listener
 * when the card's thumbnail is tapped. The wallpaper is captured at bind time, not looked up again
 * by position.
 */
package app.wallpaper.adapters;

import android.view.View;

import app.model.Wallpaper;

public class MixedWallpaperClickListener implements View.OnClickListener {
    public final MixedWallpaperAdapter.WallpaperCardViewHolder holder;
    public final Wallpaper wallpaper;

    @Override
    public void onClick(View v) { this.holder.adapter.listener.onMixedWallpaperSelected(this.wallpaper); }

    public MixedWallpaperClickListener(MixedWallpaperAdapter.WallpaperCardViewHolder wallpaperCardViewHolder, Wallpaper wallpaper) {
        this.holder = wallpaperCardViewHolder;
        this.wallpaper = wallpaper;
    }
}
