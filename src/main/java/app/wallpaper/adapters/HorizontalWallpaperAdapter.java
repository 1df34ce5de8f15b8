/*
 * Lists at most the first ten wallpapers in a strip, each row showing a thumbnail, title and
 * favourite heart. The thumbnail and heart get per-row listeners that reach back through the
 * holder's adapter field to the selection listener and to the app-wide FavoriteStore. The adapter,
 * its holders and both listeners therefore share that one store.
 */
package app.wallpaper.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.dalrivel.borderlight.borderlightwallpaper.MyEdgeLiveWallApp;
import com.dalrivel.borderlight.borderlightwallpaper.R;

import app.favorites.db.FavoriteStore;
import app.model.Wallpaper;

import java.util.List;

public class HorizontalWallpaperAdapter extends RecyclerView.Adapter {
    public final List<Wallpaper> wallpapers;
    public final OnHorizontalWallpaperSelectedListener listener;
    /**
     * Taken from the application's static helper when the adapter is built; every isFavorite check
     * and toggle for these rows goes through it.
     */
    public final FavoriteStore repository = MyEdgeLiveWallApp.helper;

    @Override
    public int getItemViewType(int position) {
        // Wallpapers with loaded equal to 0 get type 0 and all others get type 1.
        // onCreateViewHolder ignores the type and inflates the same layout, so the split only
        // keeps RecyclerView's recycled holders in separate pools.
        return (wallpapers.get(position).loaded == 0) ? 0 : 1;
    }

    public HorizontalWallpaperAdapter(List<Wallpaper> wallpapers, OnHorizontalWallpaperSelectedListener listener) {
        this.wallpapers = wallpapers;
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        HorizontalWallpaperViewHolder holder = (HorizontalWallpaperViewHolder) viewHolder;
        Wallpaper wallpaper = this.wallpapers.get(position);
        holder.thumbnail.setOnClickListener(new HorizontalItemClickListener(holder, wallpaper));
        holder.titleText.setText(wallpaper.title);
        // encodeQuality(75) sets the quality Glide uses when it writes the bitmap to its disk
        // cache.
        Glide.with(holder.itemView.getContext()).asBitmap().priority(Priority.HIGH).encodeQuality(75).load(wallpaper.thumbnail).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).into(holder.thumbnail);
        holder.favoriteIcon.setImageResource(this.repository.isFavorite(wallpaper.id) ? R.drawable.ic_favorite:R.drawable.ic_non_favorite);
        holder.favoriteIcon.setOnClickListener(new HorizontalFavoriteClickListener(holder, wallpaper));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new HorizontalWallpaperViewHolder(((LayoutInflater) viewGroup.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.wall_layout_horizontal_wallpaper_itemview, viewGroup, false));
    }

    @Override
    public int getItemCount() {
        // Only the first ten wallpapers are shown: a list of 3 gives 3 rows, and a list of 40
        // gives 10.
        return Math.min(this.wallpapers.size(), 10);
    }

    public interface OnHorizontalWallpaperSelectedListener {
        void onHorizontalWallpaperSelected(Wallpaper wallpaper);
    }

    public class HorizontalWallpaperViewHolder extends RecyclerView.ViewHolder {
        // Owning adapter, read by the click listeners
        public final HorizontalWallpaperAdapter adapter = HorizontalWallpaperAdapter.this;
        public ImageView thumbnail;
        public TextView titleText;
        public ImageView favoriteIcon;

        public HorizontalWallpaperViewHolder(View view) {
            super(view);
            this.thumbnail = view.findViewById(R.id.viewWallpaper);
            this.titleText = view.findViewById(R.id.tvWallpaperTitle);
            this.favoriteIcon = view.findViewById(R.id.ivIsFavorite);
        }
    }
}
