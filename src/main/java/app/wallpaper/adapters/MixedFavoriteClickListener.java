/*
 * Toggles a wallpaper's favourite state in the store held by MixedWallpaperAdapter when the heart
 * on a wallpaper card is tapped, then redraws that heart.
 */
package app.wallpaper.adapters;

import android.view.View;

import com.dalrivel.borderlight.borderlightwallpaper.R;

import app.model.Wallpaper;

public class MixedFavoriteClickListener implements View.OnClickListener {
    public final MixedWallpaperAdapter.WallpaperCardViewHolder holder;
    public final Wallpaper wallpaper;

    @Override
    public void onClick(View v) {
        if (this.holder.adapter.repository.isFavorite(this.wallpaper.id)) {
            this.holder.adapter.repository.removeFavorite(this.wallpaper.id);
        } else {
            this.holder.adapter.repository.addFavorite(this.wallpaper);
        }
        // The icon follows a second isFavorite lookup made after the add or remove, so it reflects
        // the store's state after the change.
        this.holder.favoriteIcon.setImageResource(this.holder.adapter.repository.isFavorite(this.wallpaper.id) ?
                R.drawable.ic_favorite:R.drawable.ic_non_favorite);
    }

    public MixedFavoriteClickListener(MixedWallpaperAdapter.WallpaperCardViewHolder wallpaperCardViewHolder, Wallpaper wallpaper) {
        this.holder = wallpaperCardViewHolder;
        this.wallpaper = wallpaper;
    }
}
