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

/**
 * Full list of locally stored wallpapers by path; unlike the horizontal strip, it has no item cap.
 */
public class OfflineWallpaperAdapter extends RecyclerView.Adapter {
    public final List<String> paths;
    public final OfflineWallpaperListener listener;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        WallpaperOrderedViewHolder offlineViewHolder = (WallpaperOrderedViewHolder) viewHolder;
        String str = this.paths.get(i);
        OfflineWallpaperListener offlineWallpaperListener = this.listener;
        offlineViewHolder.wallpaperView.setOnClickListener(new ShareTapListener(offlineWallpaperListener, str));
        offlineViewHolder.shareView.setOnClickListener(new DeleteTapListener(offlineWallpaperListener, str));
        // Binds the position as it was at bind time; if the list later shifts without a rebind, it
        // can be stale.
        offlineViewHolder.deleteView.setOnClickListener(new PositionTapListener(offlineWallpaperListener, str, i));
        Glide.with(offlineViewHolder.itemView.getContext()).asBitmap().priority(Priority.HIGH).load(str).diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into(offlineViewHolder.wallpaperView);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Uses the parent's context to inflate, so the adapter holds no context of its own.
        return new WallpaperOrderedViewHolder(((LayoutInflater) viewGroup.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.wall_layout_offline_wallpaper_itemview, viewGroup, false));
    }

    @Override
    public int getItemCount() {
        // Every path is shown; an empty list gives an empty view.
        return this.paths.size();
    }

    public OfflineWallpaperAdapter(List<String> list, OfflineWallpaperListener offlineWallpaperListener) {
        this.paths = list;
        this.listener = offlineWallpaperListener;
    }
}
