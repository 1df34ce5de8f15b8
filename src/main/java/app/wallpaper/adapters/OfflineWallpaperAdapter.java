/*
 * Lists every locally stored wallpaper path without a cap. Each row's three views are bound to
 * click listeners that share one OfflineWallpaperListener and the row's path, and the delete
 * view's listener is also given the row position. The image is then loaded from the path with
 * Glide.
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

import app.wallpaper.clicks.DeleteTapListener;
import app.wallpaper.clicks.PositionTapListener;
import app.wallpaper.clicks.ShareTapListener;
import app.wallpaper.clicks.WallpaperOrderedViewHolder;

import java.util.List;

public class OfflineWallpaperAdapter extends RecyclerView.Adapter {
    public final List<String> paths;
    public final OfflineWallpaperListener listener;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        WallpaperOrderedViewHolder holder = (WallpaperOrderedViewHolder) viewHolder;
        String path = this.paths.get(position);
        holder.wallpaperView.setOnClickListener(new ShareTapListener(listener, path));
        holder.shareView.setOnClickListener(new DeleteTapListener(listener, path));
        // The position captured here is the bind-time index and stays unchanged until the row is
        // rebound.
        holder.deleteView.setOnClickListener(new PositionTapListener(listener, path, position));
        // Listeners are set before the load starts. RESOURCE keeps only the decoded, transformed
        // image in Glide's disk cache, not the source file.
        Glide.with(holder.itemView.getContext()).asBitmap().priority(Priority.HIGH).load(path).diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into(holder.wallpaperView);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new WallpaperOrderedViewHolder(((LayoutInflater) viewGroup.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.wall_layout_offline_wallpaper_itemview, viewGroup, false));
    }

    @Override
    public int getItemCount() {
        return this.paths.size();
    }

    public OfflineWallpaperAdapter(List<String> paths, OfflineWallpaperListener listener) {
        this.paths = paths;
        this.listener = listener;
    }
}
