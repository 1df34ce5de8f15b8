package app.wallpaper.adapters;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dalrivel.borderlight.borderlightwallpaper.R;

import app.client.common.feature.wallpaper.ui.adapters.holders.HorizontalOfflineFavoriteClickListener;
import app.client.common.feature.wallpaper.ui.adapters.holders.HorizontalOfflineThumbnailClickListener;
import app.client.common.feature.wallpaper.ui.adapters.holders.HorizontalOfflineTitleClickListener;
import app.client.common.feature.wallpaper.ui.adapters.holders.HorizontalOfflineViewHolder;

import java.util.List;

/**
 * Horizontal strip of locally stored wallpapers, addressed by path; clicks go to an
 * OfflineWallpaperListener.
 */
public class HorizontalOfflineAdapter extends RecyclerView.d {
    public final List<String> paths;
    public final OfflineWallpaperListener listener;

    @Override
    public void d(RecyclerView.z viewHolder, int i) {
        HorizontalOfflineViewHolder horizontalOfflineViewHolder = (HorizontalOfflineViewHolder) viewHolder;
        String str = this.paths.get(i);
        OfflineWallpaperListener offlineWallpaperListener = this.listener;
        ((g.d.a.h_2) ((g.d.a.h_2) g.d.a.b.e(horizontalOfflineViewHolder.a_3.getContext()).i().k(g.d.a.f_2.HIGH)).D(str).e(g.d.a.m.u.k_2.d)).z(horizontalOfflineViewHolder.thumbnail);
        horizontalOfflineViewHolder.thumbnail.setOnClickListener(new HorizontalOfflineThumbnailClickListener(offlineWallpaperListener, str));
        horizontalOfflineViewHolder.titleText.setOnClickListener(new HorizontalOfflineTitleClickListener(offlineWallpaperListener, str));
        // The position is passed along so the listener can tell which strip item was toggled.
        horizontalOfflineViewHolder.favoriteIcon.setOnClickListener(new HorizontalOfflineFavoriteClickListener(offlineWallpaperListener, str, i));
    }

    @Override
    public int a() {
        // Shows at most 10 items; with 25 paths the strip shows only the first 10, while an empty
        // list shows none.
        return Math.min(this.paths.size(), 10);
    }

    @SuppressLint("WrongConstant")
    @Override
    public RecyclerView.z e(ViewGroup viewGroup, int i) {
        // Inflated from the parent's context, so no context needs to be held by the adapter.
        return new HorizontalOfflineViewHolder(((LayoutInflater) viewGroup.getContext().getSystemService("layout_inflater")).inflate(R.layout.wall_layout_horizontal_offline_wallpaper_itemview, viewGroup, false));
    }

    public HorizontalOfflineAdapter(List<String> list, OfflineWallpaperListener offlineWallpaperListener) {
        this.paths = list;
        this.listener = offlineWallpaperListener;
    }
}
