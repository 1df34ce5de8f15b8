/*
 * Shows up to ten locally stored wallpaper files, given as path strings, in a strip. Each image is
 * loaded with Glide, and three views of the shared WallpaperViewHolder are wired to click
 * listeners that all receive the same OfflineWallpaperListener and the row's path.
 */
package app.wallpaper.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.dalrivel.borderlight.borderlightwallpaper.R;

import app.wallpaper.clicks.DeleteClickListener;
import app.wallpaper.clicks.PositionClickListener;
import app.wallpaper.clicks.ShareClickListener;
import app.wallpaper.clicks.WallpaperViewHolder;

import java.util.List;

public class HorizontalOfflineAdapter extends RecyclerView.Adapter {
    public final List<String> paths;
    public final OfflineWallpaperListener listener;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        WallpaperViewHolder holder = (WallpaperViewHolder) viewHolder;
        String path = this.paths.get(position);
        // Glide loads straight from the path string; AUTOMATIC lets Glide choose what to keep in
        // its disk cache for that source.
        Glide.with(holder.itemView.getContext()).asBitmap().priority(Priority.HIGH).load(path).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).into(holder.wallpaperView);
        holder.wallpaperView.setOnClickListener(new ShareClickListener(listener, path));
        holder.shareView.setOnClickListener(new DeleteClickListener(listener, path));
        // The position is passed along so the listener can tell which strip item to delete.
        holder.deleteView.setOnClickListener(new PositionClickListener(listener, path, position));
    }

    @Override
    public int getItemCount() {
        // Caps the strip at ten rows. With 25 paths only indices 0 to 9 are ever bound; fewer than
        // ten paths are all shown, and an empty list shows none.
        return Math.min(this.paths.size(), 10);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new WallpaperViewHolder(((LayoutInflater) viewGroup.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.wall_layout_horizontal_offline_wallpaper_itemview, viewGroup, false));
    }

    public HorizontalOfflineAdapter(List<String> paths, OfflineWallpaperListener listener) {
        this.paths = paths;
        this.listener = listener;
    }
}
