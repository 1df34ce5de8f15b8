/*
 * Holds the wallpaper, delete and share image views of one list item, found by id once when the
 * holder is built so each bind can reuse them.
 */
package app.wallpaper.clicks;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalrivel.borderlight.borderlightwallpaper.R;

public class WallpaperOrderedViewHolder extends RecyclerView.ViewHolder {
    public final ImageView wallpaperView;
    public final ImageView deleteView;
    public final ImageView shareView;

    public WallpaperOrderedViewHolder(View itemView) {
        super(itemView);
        shareView = itemView.findViewById(R.id.ivIsShare);
        deleteView = itemView.findViewById(R.id.ivIsDelete);
        // findViewById gives null when the inflated layout has no view with that id, and the final
        // field then keeps that null.
        wallpaperView = itemView.findViewById(R.id.viewWallpaper);
    }
}
