/*
 * Toggles a wallpaper's favourite state in the store held by HorizontalWallpaperAdapter when a
 * strip row's heart icon is tapped, then redraws that icon.
 */
package app.wallpaper.adapters;

import android.view.View;

import com.dalrivel.borderlight.borderlightwallpaper.R;

import app.model.Wallpaper;

public class HorizontalFavoriteClickListener implements View.OnClickListener {
    public final HorizontalWallpaperAdapter.HorizontalWallpaperViewHolder holder;
    public final Wallpaper wallpaper;

    @Override
    public final void onClick(View v) {
        // A current favourite is removed by id; anything else is added as the whole Wallpaper
        // object.
        if (this.holder.adapter.repository.isFavorite(this.wallpaper.id)) {
            this.holder.adapter.repository.removeFavorite(this.wallpaper.id);
        } else {
            this.holder.adapter.repository.addFavorite(this.wallpaper);
        }
        // Re-reads the store after the change so the icon matches what is stored.
        this.holder.favoriteIcon.setImageResource(this.holder.adapter.repository.isFavorite(this.wallpaper.id) ?
                R.drawable.ic_favorite:R.drawable.ic_non_favorite);
    }

    public HorizontalFavoriteClickListener(HorizontalWallpaperAdapter.HorizontalWallpaperViewHolder wallpaperViewHolder, Wallpaper wallpaper) {
        this.holder = wallpaperViewHolder;
        this.wallpaper = wallpaper;
    }
}
