/*
 * Shows every wallpaper in a list as a card with thumbnail, title and favourite heart, with no cap
 * and no ad rows. Each bind attaches an OpenPreviewClickListener to the thumbnail and a
 * FavoriteClickListener to the heart. Both reach this adapter through the holder's adapter field,
 * for the context that starts the preview and for the shared FavoriteStore.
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
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.dalrivel.borderlight.borderlightwallpaper.MyEdgeLiveWallApp;
import com.dalrivel.borderlight.borderlightwallpaper.R;

import app.favorites.db.FavoriteStore;
import app.model.Wallpaper;

import java.util.List;

public class WallpaperAdapter extends RecyclerView.Adapter {
    public final List<Wallpaper> wallpapers;
    public final Context context;
    /**
     * The application's static store, captured once at construction and used for both the initial
     * heart state and later toggles.
     */
    public final FavoriteStore repository = MyEdgeLiveWallApp.helper;

    public WallpaperAdapter(List<Wallpaper> wallpapers, Context context) {
        this.wallpapers = wallpapers;
        this.context = context;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        WallpaperViewHolder wallpaperViewHolder = (WallpaperViewHolder) viewHolder;
        Wallpaper wallpaper = this.wallpapers.get(position);
        wallpaperViewHolder.thumbnail.setOnClickListener(new OpenPreviewClickListener(wallpaperViewHolder, wallpaper));
        wallpaperViewHolder.titleText.setText(wallpaper.title);
        // No priority or encode quality is set here, so Glide's defaults apply.
        Glide.with(wallpaperViewHolder.adapter.context).asBitmap().load(wallpaper.thumbnail).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).into(wallpaperViewHolder.thumbnail);
        // The heart is set from the store's current answer on every bind, so a recycled card never
        // keeps a previous wallpaper's icon.
        wallpaperViewHolder.favoriteIcon.setImageResource(this.repository.isFavorite(wallpaper.id) ? R.drawable.ic_favorite:R.drawable.ic_non_favorite);
        wallpaperViewHolder.favoriteIcon.setOnClickListener(new FavoriteClickListener(wallpaperViewHolder, wallpaper));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Inflates with the constructor's context rather than the parent's.
        return new WallpaperViewHolder(((LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.wall_layout_wallpaper_itemview, viewGroup, false));
    }

    @Override
    public int getItemCount() {
        return this.wallpapers.size();
    }

    public class WallpaperViewHolder extends RecyclerView.ViewHolder {
        // Owning adapter, read by the click listeners
        public final WallpaperAdapter adapter = WallpaperAdapter.this;
        public ImageView thumbnail;
        public TextView titleText;
        public ImageView favoriteIcon;

        public WallpaperViewHolder(View view) {
            super(view);
            this.thumbnail = view.findViewById(R.id.viewWallpaper);
            this.titleText = view.findViewById(R.id.tvWallpaperTitle);
            this.favoriteIcon = view.findViewById(R.id.ivIsFavorite);
        }
    }
}
