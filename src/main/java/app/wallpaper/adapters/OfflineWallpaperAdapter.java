package app.wallpaper.adapters;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dalrivel.borderlight.borderlightwallpaper.R;

import app.client.common.feature.wallpaper.ui.adapters.holders.OfflineFavoriteClickListener;
import app.client.common.feature.wallpaper.ui.adapters.holders.OfflineThumbnailClickListener;
import app.client.common.feature.wallpaper.ui.adapters.holders.OfflineTitleClickListener;
import app.client.common.feature.wallpaper.ui.adapters.holders.OfflineViewHolder;

import java.util.List;

/**
 * Full list of locally stored wallpapers by path; unlike the horizontal strip, it has no item cap.
 */
public class OfflineWallpaperAdapter extends RecyclerView.d {
    public final List<String> paths;
    public final OfflineWallpaperListener listener;

    @Override
    public void d(RecyclerView.z viewHolder, int i) {
        OfflineViewHolder offlineViewHolder = (OfflineViewHolder) viewHolder;
        String str = this.paths.get(i);
        OfflineWallpaperListener offlineWallpaperListener = this.listener;
        offlineViewHolder.thumbnail.setOnClickListener(new OfflineThumbnailClickListener(offlineWallpaperListener, str));
        offlineViewHolder.titleText.setOnClickListener(new OfflineTitleClickListener(offlineWallpaperListener, str));
        // Binds the position as it was at bind time; if the list later shifts without a rebind, it
        // can be stale.
        offlineViewHolder.favoriteIcon.setOnClickListener(new OfflineFavoriteClickListener(offlineWallpaperListener, str, i));
        ((g.d.a.h_2) ((g.d.a.h_2) g.d.a.b.e(offlineViewHolder.a_3.getContext()).i().k(g.d.a.f_2.HIGH)).D(str).e(g.d.a.m.u.k_2.c_3))
                .z(offlineViewHolder.thumbnail);
    }

    @SuppressLint("WrongConstant")
    @Override
    public RecyclerView.z e(ViewGroup viewGroup, int i) {
        // Uses the parent's context to inflate, so the adapter holds no context of its own.
        return new OfflineViewHolder(((LayoutInflater) viewGroup.getContext().getSystemService("layout_inflater")).inflate(R.layout.wall_layout_offline_wallpaper_itemview, viewGroup, false));
    }

    @Override
    public int a() {
        // Every path is shown; an empty list gives an empty view.
        return this.paths.size();
    }

    public OfflineWallpaperAdapter(List<String> list, OfflineWallpaperListener offlineWallpaperListener) {
        this.paths = list;
        this.listener = offlineWallpaperListener;
    }
}
