/*
 * Keeps one list item's wallpaper, share and delete image views, looked up by id once in the
 * constructor for reuse on every bind.
 */
package app.wallpaper.clicks;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalrivel.borderlight.borderlightwallpaper.R;

public class WallpaperViewHolder extends RecyclerView.ViewHolder {
    public final ImageView wallpaperView;
    public final ImageView deleteView;
    public final ImageView shareView;

    public WallpaperViewHolder(View itemView) {
        super(itemView);
        wallpaperView = itemView.findViewById(R.id.viewWallpaper);
        shareView = itemView.findViewById(R.id.ivIsShare);
        // Each field stays null if the item layout passed in lacks the matching id.
        deleteView = itemView.findViewById(R.id.ivIsDelete);
    }
}
