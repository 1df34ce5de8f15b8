package app.wallpaper.adapters;

import android.content.Context;
import android.os.RemoteException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalrivel.borderlight.borderlightwallpaper.MyEdgeLiveWallApp;
import com.dalrivel.borderlight.borderlightwallpaper.R;

import g.g.b.a.a.s;
import g.g.b.a.e.a.a2;
import g.g.b.a.e.a.id;
import g.g.b.a.e.a.iu2;
import g.g.b.a.e.a.j1;
import g.g.b.a.e.a.j5;
import g.g.b.a.e.a.k1;
import g.g.b.a.e.a.lu2;
import g.g.b.a.e.a.m2;
import g.g.b.a.e.a.nu2;
import g.g.b.a.e.a.pg;
import g.g.b.a.e.a.pt2;
import g.g.b.a.e.a.q;
import g.g.b.a.e.a.z1;

import app.client.common.feature.wallpaper.favorites.FavoriteStore;
import app.model.Wallpaper;

import java.util.List;

/**
 * Wallpaper list mixing native ad rows and wallpaper cards, chosen per item by the loaded field.
 */
public class MixedWallpaperAdapter extends RecyclerView.d<RecyclerView.z> {
    public List<Wallpaper> wallpapers;
    public Context context;
    public final OnMixedWallpaperSelectedListener listener;
    public FavoriteStore repository = MyEdgeLiveWallApp.helper;

    public MixedWallpaperAdapter(Context context, List<Wallpaper> list, OnMixedWallpaperSelectedListener onMixedWallpaperSelectedListener) {
        this.wallpapers = list;
        this.context = context;
        this.listener = onMixedWallpaperSelectedListener;
    }

    // View type 0 is a native ad row, 1 a wallpaper card
    @Override
    public int c(int i) {
        // Any non-zero loaded value counts as a wallpaper card.
        return (this.wallpapers.get(i).loaded == 0) ? 0 : 1;
    }

    @Override
    public void d(RecyclerView.z viewHolder, int i) {
        // The view type is recomputed here so the cast below matches the holder created for it.
        int itemViewType = c(i);
        if (itemViewType == 0) {
            MixedWallpaperAdapter.AdViewHolder adViewHolder = (AdViewHolder) viewHolder;
            Context context = adViewHolder.adapter.context;
            // The native ad unit id comes from string resources.
            String adUnitId = context.getResources().getString(R.string.am_native_id);
            g.c.a.a.a.f(context, "context cannot be null");
            lu2 adClient = nu2.g.b;
            id adapterCreator = new id();
            q adLoaderBuilder = (q) new iu2(adClient, context, adUnitId, adapterCreator).d(context, false);
            // The ad listener is given the holder, so a loaded ad goes into this row's container.
            NativeAdListener nativeAdListener = new NativeAdListener(adViewHolder);

            try {
                if (false) {
                    throw (RemoteException) null;
                }
                // A failure to add the listener is logged and loading still goes on without it.
                adLoaderBuilder.a2(new pg(nativeAdListener));
            } catch (RemoteException e) {
                g.g.b.a.a.x.a.D2("Failed to add google native ad listener", e);
            }

            s.a newBuilder = new s.a();
            // This flag is set to false before the options object is built from it.
            newBuilder.a = false;
            s options = new s(newBuilder);
            try {
                if (false) {
                    throw (RemoteException) null;
                }
                // Failure to set options is only logged; the loader is still built.
                adLoaderBuilder.M2(new j5(4, false, -1, false, 1, new m2(options), false, 0));
            } catch (RemoteException e) {
                g.g.b.a.a.x.a.D2("Failed to specify native ad options", e);
            }

            g.g.b.a.a.e_2 builder;
            try {
                if (false) {
                    throw (RemoteException) null;
                }
                // If the real loader cannot be built, a fallback loader is used so the load call
                // below still has a target.
                builder = new g.g.b.a.a.e_2(context, adLoaderBuilder.a(), pt2.a);
            } catch (RemoteException e) {
                g.g.b.a.a.x.a.q2("Failed to build AdLoader.", e);
                a2 fallback = new a2();
                builder = new g.g.b.a.a.e_2(context, new z1(fallback), pt2.a);
            }

            j1 requestBuilder = new j1();
            // This id is added to the request builder's d list before the request is made.
            requestBuilder.d.add("B3EEABB8EE11C2BE770B684D95219ECB");
            k1 adRequest = new k1(requestBuilder);
            try {
                if (false) {
                    throw (RemoteException) null;
                }
                // A new ad is requested on every bind of an ad row, including when a holder is
                // rebound after scrolling.
                builder.c.T(builder.a_3.a(builder.b, adRequest));
            } catch (RemoteException e2) {
                // A failed load is only logged; the row stays empty.
                g.g.b.a.a.x.a.q2("Failed to load ad.", e2);
            }
        } else if (itemViewType == 1) {
            MixedWallpaperAdapter.WallpaperCardViewHolder wallpaperCardViewHolder = (WallpaperCardViewHolder) viewHolder;
            Wallpaper wallpaper = this.wallpapers.get(i);
            wallpaperCardViewHolder.thumbnail.setOnClickListener(new MixedWallpaperClickListener(wallpaperCardViewHolder, wallpaper));
            wallpaperCardViewHolder.titleText.setText(wallpaper.title);
            ((g.d.a.h_2) ((g.d.a.h_2) ((g.d.a.h_2) g.d.a.b.e(wallpaperCardViewHolder.adapter.context).i().k(g.d.a.f_2.HIGH)).m(g.d.a.m.w.c.c.b, 75)).D(wallpaper.thumbnail).e(g.d.a.m.u.k_2.d)).z(wallpaperCardViewHolder.thumbnail);
            // Reset on every bind so a recycled card shows its own favourite state.
            wallpaperCardViewHolder.favoriteIcon.setImageResource(this.repository.isFavorite(wallpaper.id) ? R.drawable.ic_favorite : R.drawable.ic_non_favorite);
            wallpaperCardViewHolder.favoriteIcon.setOnClickListener(new MixedFavoriteClickListener(wallpaperCardViewHolder, wallpaper));
        }
    }

    @Override
    public int a() {
        return this.wallpapers.size();
    }

    @Override
    public RecyclerView.z e(ViewGroup viewGroup, int i) {
        // Both layouts are inflated on every call though only one is returned.
        LayoutInflater layoutInflater = (LayoutInflater) this.context.getSystemService("layout_inflater");
        View inflate = layoutInflater.inflate(R.layout.wall_layout_wallpaper_itemview, viewGroup, false);
        View inflate1 = layoutInflater.inflate(R.layout.wall_layout_advertise_itemview, viewGroup, false);
        if (i == 0) {
            return new AdViewHolder(inflate1);
        } else if (i == 1) {
            return new WallpaperCardViewHolder(inflate);
        }
        // Any view type other than 0 or 1 returns no holder.
        return null;
    }

    public interface OnMixedWallpaperSelectedListener {
        void onMixedWallpaperSelected(Wallpaper wallpaper);
    }

    /**
     * Row that hosts a native ad inside its container layout.
     */
    public class AdViewHolder extends RecyclerView.z {
        // Owning adapter, read when the ad is loaded
        public final MixedWallpaperAdapter adapter = MixedWallpaperAdapter.this;
        public LinearLayout adContainer;

        public AdViewHolder(View view) {
            super(view);
            this.adContainer = (LinearLayout) view.findViewById(R.id.viewAdViewContainer);
        }
    }

    public class WallpaperCardViewHolder extends RecyclerView.z {
        // Owning adapter, read by the click listeners
        public final MixedWallpaperAdapter adapter = MixedWallpaperAdapter.this;
        public ImageView thumbnail;
        public TextView titleText;
        public ImageView favoriteIcon;

        public WallpaperCardViewHolder(View view) {
            super(view);
            this.thumbnail = (ImageView) view.findViewById(R.id.viewWallpaper);
            this.titleText = (TextView) view.findViewById(R.id.tvWallpaperTitle);
            this.favoriteIcon = (ImageView) view.findViewById(R.id.ivIsFavorite);
        }
    }
}
