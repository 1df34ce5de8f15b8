/*
 * Shows a full wallpaper list in which some entries become native ad rows and the rest become
 * wallpaper cards. getItemViewType picks the row kind from each entry's loaded flag, and
 * onCreateViewHolder builds the matching holder. onBindViewHolder either starts an ad load handed
 * to a NativeAdListener, or fills the card and attaches the selection and favourite click
 * listeners. Both holder types carry a reference back to this adapter, through which the listeners
 * reach its context, selection listener and FavoriteStore.
 */
package app.wallpaper.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalrivel.borderlight.borderlightwallpaper.MyEdgeLiveWallApp;
import com.dalrivel.borderlight.borderlightwallpaper.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.NativeAdOptions;

import app.favorites.db.FavoriteStore;
import app.model.Wallpaper;

import java.util.List;

public class MixedWallpaperAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public List<Wallpaper> wallpapers;
    public Context context;
    public final OnMixedWallpaperSelectedListener listener;
    /**
     * Defaults to the application's static FavoriteStore. The field is not final, so card binds
     * and heart taps read whichever store it holds at that moment.
     */
    public FavoriteStore repository = MyEdgeLiveWallApp.helper;

    public MixedWallpaperAdapter(Context context, List<Wallpaper> wallpapers, OnMixedWallpaperSelectedListener listener) {
        this.wallpapers = wallpapers;
        this.context = context;
        this.listener = listener;
    }

    // View type 0 is a native ad row, 1 a wallpaper card
    @Override
    public int getItemViewType(int position) {
        // An entry with loaded equal to 0 becomes an ad row; any other value, such as 1 or -1,
        // becomes a card.
        return (this.wallpapers.get(position).loaded == 0) ? 0 : 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The casts below depend on this type matching the kind of holder that was created for
        // this position.
        int itemViewType = getItemViewType(position);
        if (itemViewType == 0) {
            AdViewHolder adViewHolder = (AdViewHolder) viewHolder;
            Context context = adViewHolder.adapter.context;
            // The ad unit id is read from string resources each time an ad row is bound.
            String adUnitId = context.getResources().getString(R.string.am_native_id);
            // A fresh listener tied to this holder is created for each ad request.
            NativeAdListener nativeAdListener = new NativeAdListener(adViewHolder);
            // Video ads start unmuted. A new ad is requested on every bind of an ad row, including
            // when a holder is rebound after scrolling.
            new AdLoader.Builder(context, adUnitId)
                    .forUnifiedNativeAd(nativeAdListener)
                    .withNativeAdOptions(new NativeAdOptions.Builder()
                            .setVideoOptions(new VideoOptions.Builder().setStartMuted(false).build())
                            .build())
                    .build()
                    .loadAd(new AdRequest.Builder().build());
        } else if (itemViewType == 1) {
            WallpaperCardViewHolder wallpaperCardViewHolder = (WallpaperCardViewHolder) viewHolder;
            // Ad entries are still Wallpaper objects in the same list, so positions index the list
            // directly with no offset for ads.
            Wallpaper wallpaper = this.wallpapers.get(position);
            wallpaperCardViewHolder.thumbnail.setOnClickListener(new MixedWallpaperClickListener(wallpaperCardViewHolder, wallpaper));
            wallpaperCardViewHolder.titleText.setText(wallpaper.title);
            // Glide is tied to the adapter's context rather than the row view's, with a 75 quality
            // setting for disk-cache encoding.
            Glide.with(wallpaperCardViewHolder.adapter.context).asBitmap().priority(Priority.HIGH).encodeQuality(75).load(wallpaper.thumbnail).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).into(wallpaperCardViewHolder.thumbnail);
            wallpaperCardViewHolder.favoriteIcon.setImageResource(this.repository.isFavorite(wallpaper.id) ? R.drawable.ic_favorite : R.drawable.ic_non_favorite);
            wallpaperCardViewHolder.favoriteIcon.setOnClickListener(new MixedFavoriteClickListener(wallpaperCardViewHolder, wallpaper));
        }
    }

    @Override
    public int getItemCount() {
        // Counts every entry, ads included, with no cap.
        return this.wallpapers.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Both layouts are inflated on every call, and only the one matching viewType is returned.
        LayoutInflater layoutInflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View wallpaperView = layoutInflater.inflate(R.layout.wall_layout_wallpaper_itemview, viewGroup, false);
        View adView = layoutInflater.inflate(R.layout.wall_layout_advertise_itemview, viewGroup, false);
        if (viewType == 0) {
            return new AdViewHolder(adView);
        } else if (viewType == 1) {
            return new WallpaperCardViewHolder(wallpaperView);
        }
        // Any view type other than 0 or 1 yields null; getItemViewType only produces those two.
        return null;
    }

    public interface OnMixedWallpaperSelectedListener {
        void onMixedWallpaperSelected(Wallpaper wallpaper);
    }

    public class AdViewHolder extends RecyclerView.ViewHolder {
        // Owning adapter, read when the ad is loaded
        public final MixedWallpaperAdapter adapter = MixedWallpaperAdapter.this;
        public LinearLayout adContainer;

        public AdViewHolder(View view) {
            super(view);
            this.adContainer = view.findViewById(R.id.viewAdViewContainer);
        }
    }

    public class WallpaperCardViewHolder extends RecyclerView.ViewHolder {
        // Owning adapter, read by the click listeners
        public final MixedWallpaperAdapter adapter = MixedWallpaperAdapter.this;
        public ImageView thumbnail;
        public TextView titleText;
        public ImageView favoriteIcon;

        public WallpaperCardViewHolder(View view) {
            super(view);
            this.thumbnail = view.findViewById(R.id.viewWallpaper);
            this.titleText = view.findViewById(R.id.tvWallpaperTitle);
            this.favoriteIcon = view.findViewById(R.id.ivIsFavorite);
        }
    }
}
