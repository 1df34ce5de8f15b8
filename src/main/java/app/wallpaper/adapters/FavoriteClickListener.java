/*
 * Toggles a wallpaper's favourite state in the adapter's shared store when the heart icon in a
 * WallpaperAdapter row is tapped, then updates that icon.
 */
package app.wallpaper.adapters;

import android.view.View;

import com.dalrivel.borderlight.borderlightwallpaper.R;

import app.model.Wallpaper;

public class FavoriteClickListener implements View.OnClickListener {
    public final WallpaperAdapter.WallpaperViewHolder holder;
    public final Wallpaper wallpaper;

    @Override
    public final void onClick(View v) {
        if (this.holder.adapter.repository.isFavorite(this.wallpaper.id)) {
            this.holder.adapter.repository.removeFavorite(this.wallpaper.id);
        } else {
            this.holder.adapter.repository.addFavorite(this.wallpaper);
        }
        // The icon comes from a fresh isFavorite lookup after the change, so it shows what the
        // store now holds rather than assuming the add or remove took effect.
        this.holder.favoriteIcon.setImageResource(this.holder.adapter.repository.isFavorite(this.wallpaper.id) ?
                R.drawable.ic_favorite:R.drawable.ic_non_favorite);
    }

    public FavoriteClickListener(WallpaperAdapter.WallpaperViewHolder wallpaperViewHolder, Wallpaper wallpaper) {
        this.holder = wallpaperViewHolder;
        this.wallpaper = wallpaper;
    }
}
