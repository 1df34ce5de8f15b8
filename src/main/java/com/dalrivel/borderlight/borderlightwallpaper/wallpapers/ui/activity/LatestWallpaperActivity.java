/*
 * Shows all wallpapers, requested with the sort order "created", in a two-column grid with a
 * banner ad above it, fetched page by page from WallpaperApi.getAllWallpapers. onCreate builds the
 * banner, grid and scroll listener, then loads the first page at once or waits behind an offline
 * dialog that cannot be cancelled and retries each time it is dismissed. loadWallpapers, the
 * scroll listener and onRefresh all use the page, itemsInRow and sortOrder fields, and onRefresh
 * zeroes the counters before reloading.
 */
package com.dalrivel.borderlight.borderlightwallpaper.wallpapers.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.common.util.helper.AppUtils;
import com.dalrivel.borderlight.borderlightwallpaper.MyEdgeLiveWallApp;
import com.dalrivel.borderlight.borderlightwallpaper.R;

import app.api.WallpaperApi;
import app.scroll.EndlessScrollListener;
import app.model.Wallpaper;
import app.wallpaper.adapters.MixedWallpaperAdapter;
import app.callback.LatestWallpaperCallback;
import app.wallpaper.dialogs.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Unlike ImageWallpaperActivity, there is no category row and going back only finishes the screen.
 */
public class LatestWallpaperActivity extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener {

    public Activity activity;
    public LoadingDialog progressDialog;
    public SwipeRefreshLayout swipeRefresher;
    /**
     * Next page number to request; it advances only after a successful response.
     */
    public int page = 0;
    /**
     * Sort key sent with every page request; nothing in this class changes it.
     */
    public String sortOrder = "created";
    public List<Wallpaper> wallpapers = new ArrayList<>();
    public MixedWallpaperAdapter wallpaperAdapter;
    public GridLayoutManager gridLayoutManager;
    public RecyclerView wallpaperListView;
    public EndlessScrollListener scrollListener;
    /**
     * Counts wallpapers since the last ad placeholder, carried across loads; only onRefresh puts
     * it back to zero.
     */
    public int itemsInRow = 0;

    @SuppressLint("UseCompatLoadingForDrawables")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        setContentView(R.layout.wall_activity_wallpaper_category);

        Toolbar toolbar = findViewById(R.id.viewToolBarLayout);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back);
        toolbar.setTitle("Latest");
        toolbar.setNavigationOnClickListener(v -> onBackPressed());

        // The banner is built in code and added to viewBannerLayout only from onAdLoaded,
        // replacing whatever the container held, so nothing is swapped in if no ad loads; any
        // exception during setup is printed and the screen carries on without a banner.
        try {
            LinearLayout bannerLayout = findViewById(R.id.viewBannerLayout);
            AdView adView = new AdView(activity);
            adView.setAdUnitId(getResources().getString(R.string.am_banner_ad_id));
            adView.setAdSize(AdSize.BANNER);
            adView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    bannerLayout.removeAllViews();
                    bannerLayout.addView(adView);
                }
            });
            AdRequest.Builder builder = new AdRequest.Builder();
            AdRequest request = builder.build();
            adView.loadAd(request);
        } catch (Exception e) {
            e.printStackTrace();
        }

        swipeRefresher = findViewById(R.id.listRefresher);
        swipeRefresher.setColorSchemeResources(R.color.colorAccent);

        // A tapped wallpaper opens the preview screen as the "wallpaper" extra, as in
        // ImageWallpaperActivity.
        wallpaperAdapter = new MixedWallpaperAdapter(activity, wallpapers, new MixedWallpaperAdapter.OnMixedWallpaperSelectedListener() {
            @Override
            public void onMixedWallpaperSelected(Wallpaper wallpaper) {
                Intent intent = new Intent(activity, WallpaperPreviewActivity.class);
                intent.putExtra("wallpaper", wallpaper);
                startActivity(intent);
            }
        });

        gridLayoutManager = new GridLayoutManager(activity, 2);
        // Positions 6, 13, 20, ... span both columns, lining up with the ad placeholders inserted
        // after every six wallpapers.
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return position % 7 == 6 ? 2 : 1;
            }
        });

        wallpaperListView = findViewById(R.id.listWallpaper);
        wallpaperListView.setLayoutManager(gridLayoutManager);
        wallpaperListView.setAdapter(wallpaperAdapter);
        // Requests the current page with the same sort order and hands the response to
        // LatestWallpaperCallback with this activity; no network check or toast comes before the
        // request.
        wallpaperListView.addOnScrollListener(scrollListener = new EndlessScrollListener() {
            @Override
            public void onLoadMore() {
                if (wallpapers != null) {
                    swipeRefresher.setRefreshing(true);
                    AppUtils
                            .getRetrofit()
                            .create(WallpaperApi.class)
                            .getAllWallpapers(sortOrder, page)
                            .enqueue(new LatestWallpaperCallback(LatestWallpaperActivity.this));
                }
            }
        });
        // Same retry pattern as the image screen: Re-Try only dismisses, and the dismiss listener
        // loads the first page or shows the dialog again.
        if (MyEdgeLiveWallApp.isNetworkAvailable()) {
            loadWallpapers();
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setCancelable(false);
            builder.setTitle("Alert!!");

            builder.setView(R.layout.wall_layout_no_internet);
            builder.setPositiveButton("Re-Try", (dialog, which) -> {
            });

            final AlertDialog dialog = builder.create();
            dialog.getWindow().setBackgroundDrawable(getResources().getDrawable(R.drawable.ic_section_background));
            dialog.setOnDismissListener(dialog1 -> {
                if (MyEdgeLiveWallApp.isNetworkAvailable()) {
                    loadWallpapers();
                } else {
                    dialog.show();
                }
            });
            dialog.show();
        }

    }

    /**
     * Shows the loading dialog, turns on pull-to-refresh and asks for the page numbered page with
     * sortOrder.
     */
    public void loadWallpapers() {
        if (progressDialog == null) {
            progressDialog = new LoadingDialog(activity);
        }
        progressDialog.show();
        swipeRefresher.setOnRefreshListener(this);
        AppUtils
                .getRetrofit()
                .create(WallpaperApi.class)
                .getAllWallpapers(sortOrder, page)
                .enqueue(new Callback<List<Wallpaper>>() {
                    @Override
                    public void onResponse(Call<List<Wallpaper>> call, Response<List<Wallpaper>> response) {
                        if (response.isSuccessful()) {
                            // Each successful response replaces the list; for a 7-item page
                            // starting from zero, positions 0-5 hold wallpapers, 6 an ad
                            // placeholder and 7 the seventh wallpaper, with itemsInRow ending at
                            // 1.
                            wallpapers.clear();
                            for (Wallpaper wallpaper : response.body()) {
                                if (itemsInRow == 6) {
                                    Wallpaper ad = new Wallpaper();
                                    ad.loaded = 0;//0 for ad
                                    wallpapers.add(ad);
                                    itemsInRow = 0;
                                }
                                wallpaper.loaded = 1;//1 for wallpaper
                                wallpapers.add(wallpaper);
                                itemsInRow++;
                            }
                            // Advancing only on success means a failed page is asked for again on
                            // the next load.
                            page++;
                        }
                        // Runs even when the response is unsuccessful, leaving the list as it was
                        // but stopping both indicators.
                        wallpaperAdapter.notifyDataSetChanged();
                        swipeRefresher.setRefreshing(false);
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                    }

                    @Override
                    public void onFailure(Call<List<Wallpaper>> call, Throwable t) {
                        // On failure only the indicators stop; the list and page stay unchanged.
                        swipeRefresher.setRefreshing(false);
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                    }
                });
    }

    @Override
    public void onBackPressed() {
        // Closes the screen only; no interstitial is shown from here.
        this.finish();
    }

    @Override
    public void onRefresh() {
        // Restarts from page 0 with itemsInRow and the scroll listener reset, so the reload places
        // ads as the first load did; offline, only a toast appears.
        if (MyEdgeLiveWallApp.isNetworkAvailable()) {
            page = 0;
            itemsInRow = 0;
            scrollListener.reset();
            loadWallpapers();
        } else Toast.makeText(activity, "No Internet Connection", Toast.LENGTH_SHORT).show();
    }
}
