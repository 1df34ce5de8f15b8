/*
 * Builds the favourites screen. It loads a banner ad into the banner container, wires the back and
 * open-wallpapers controls, and binds a two-column grid to the favorites list. The list starts
 * empty in onCreate and is refilled from MyEdgeLiveWallApp.helper in every onResume, which Android
 * runs after onCreate. onResume therefore relies on onCreate having already built the adapter that
 * shares this list.
 */
package com.dalrivel.borderlight.borderlightwallpaper.wallpapers.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalrivel.borderlight.borderlightwallpaper.MyEdgeLiveWallApp;
import com.dalrivel.borderlight.borderlightwallpaper.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import app.callback.AdBannerContainer;
import app.callback.BackClickListener;
import app.callback.OpenImageClickListener;
import app.model.Wallpaper;
import app.wallpaper.adapters.WallpaperAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of the saved favourites. A tap opens the preview and the heart toggles the favourite; the
 * button opens the wallpapers screen.
 */
public class FavoriteActivity extends AppCompatActivity {

    public Context context;
    /**
     * Final and only ever cleared and refilled, never reassigned, so the adapter built in onCreate
     * keeps working with this same list object.
     */
    public final List<Wallpaper> favorites = new ArrayList<>();
    public WallpaperAdapter wallpaperAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(R.layout.wall_activity_favorite);

        // Any exception while creating or loading the banner is printed and swallowed, so an ad
        // problem cannot stop the back button, the open-wallpapers link or the grid below from
        // being set up.
        try {
            LinearLayout bannerLayout = findViewById(R.id.viewBannerLayout);
            AdView adView = new AdView(this);
            adView.setAdSize(AdSize.BANNER);
            adView.setAdUnitId(getString(R.string.am_banner_ad_id));
            adView.setAdListener(new AdBannerContainer(this, bannerLayout, adView));
            adView.loadAd(new AdRequest.Builder().build());
        } catch (Exception e) {
            e.printStackTrace();
        }

        findViewById(R.id.viewBackImage).setOnClickListener(new BackClickListener(this));
        findViewById(R.id.viewOpenWallpapersText).setOnClickListener(new OpenImageClickListener(this));

        // The adapter is created while the list is still empty; the first rows appear only when
        // onResume fills the list.
        wallpaperAdapter = new WallpaperAdapter(favorites, context);
        RecyclerView listWallpaper = findViewById(R.id.listWallpaper);
        // Two cells per row.
        listWallpaper.setLayoutManager(new GridLayoutManager(context, 2));
        listWallpaper.setAdapter(wallpaperAdapter);
    }

    /**
     * Re-reads the store, so a favourite removed in the preview is gone on return.
     */
    @Override
    public void onResume() {
        super.onResume();
        // Clearing before addAll replaces the whole contents, so entries removed elsewhere
        // disappear and repeated resumes do not stack duplicates.
        favorites.clear();
        favorites.addAll(MyEdgeLiveWallApp.helper.getFavorites());
        // A full data-set change is signalled because any row may have been added, removed or
        // moved.
        wallpaperAdapter.notifyDataSetChanged();
    }
}
