/*
 * Opens WallpaperPreviewActivity for a tapped WallpaperAdapter thumbnail, started from the
 * adapter's context with the bound wallpaper stored in the intent under the key "wallpaper".
 */
package app.wallpaper.adapters;

import android.content.Intent;
import android.view.View;

import com.dalrivel.borderlight.borderlightwallpaper.wallpapers.ui.activity.WallpaperPreviewActivity;

import app.model.Wallpaper;

public class OpenPreviewClickListener implements View.OnClickListener {
    public final WallpaperAdapter.WallpaperViewHolder holder;
    public final Wallpaper wallpaper;

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(holder.adapter.context, WallpaperPreviewActivity.class);
        // Putting an object extra requires Wallpaper to be Parcelable or Serializable; the preview
        // must read it back under this same key.
        intent.putExtra("wallpaper", this.wallpaper);
        holder.adapter.context.startActivity(intent);
    }

    public OpenPreviewClickListener(WallpaperAdapter.WallpaperViewHolder wallpaperViewHolder, Wallpaper wallpaper) {
        this.holder = wallpaperViewHolder;
        this.wallpaper = wallpaper;
    }
}
