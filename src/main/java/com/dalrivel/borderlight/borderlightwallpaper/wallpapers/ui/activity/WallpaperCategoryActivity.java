/*
 * Shows a two-column grid of wallpapers for a category passed as the serializable "category"
 * extra, fetched page by page through Retrofit. loadWallpapers requests the current page, replaces
 * the list, and inserts a placeholder item after every six wallpapers; the span lookup widens
 * every seventh position to full width to match those placeholders. Later pages are requested by
 * the endless scroll listener, which passes the current page and this activity to
 * WallpaperCategoryCallback. Pull-to-refresh resets the page, the placeholder counter and the
 * scroll listener before reloading. If there is no network at start, a non-cancelable dialog keeps
 * reappearing until a retry finds a connection.
 */
package com.dalrivel.borderlight.borderlightwallpaper.wallpapers.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.common.util.helper.AppUtils;
import app.api.WallpaperApi;
import app.scroll.EndlessScrollListener;
import app.model.Category;
import app.model.Wallpaper;
import app.wallpaper.adapters.MixedWallpaperAdapter;
import app.callback.WallpaperCategoryCallback;
import app.wallpaper.dialogs.LoadingDialog;
import com.dalrivel.borderlight.borderlightwallpaper.MyEdgeLiveWallApp;
import com.dalrivel.borderlight.borderlightwallpaper.R;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WallpaperCategoryActivity extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener {

    public Activity activity;
    public Category category;
    /**
     * Index of the next page to request; starts at 0, goes up after each successful load here, and
     * onRefresh sets it back to 0.
     */
    public int page = 0;
    /**
     * Backing list handed to the adapter, so changes must be followed by an adapter notification.
     */
    public final List<Wallpaper> wallpapers = new ArrayList<>();
    public MixedWallpaperAdapter adapter;
    public LoadingDialog loadingDialog;
    public SwipeRefreshLayout refreshLayout;
    /**
     * Counts real wallpapers added since the last placeholder; it is not reset when the list is
     * cleared, only by onRefresh.
     */
    public int itemsInRow = 0;
    public EndlessScrollListener scrollListener;
    @Override
    @SuppressLint("UseCompatLoadingForDrawables")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        setContentView(R.layout.wall_activity_wallpaper_category);

        if (MyEdgeLiveWallApp.isNetworkAvailable()) {
            try {
                AppUtils.loadAd(this,findViewById(R.id.adLayout),findViewById(R.id.adsroot));
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        Toolbar toolbar = findViewById(R.id.viewToolBarLayout);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back);
        toolbar.setTitle("");

        toolbar.setNavigationOnClickListener(v -> onBackPressed());

        refreshLayout = findViewById(R.id.listRefresher);
        refreshLayout.setColorSchemeResources(R.color.colorAccent);

        adapter = new MixedWallpaperAdapter(activity, wallpapers, wallpaper -> {
            Intent intent = new Intent(activity, WallpaperPreviewActivity.class);
            intent.putExtra("wallpaper", wallpaper);
            startActivity(intent);
        });

        final GridLayoutManager manager = new GridLayoutManager(activity, 2);

        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Positions 6, 13, 20 and so on take both columns; with itemsInRow starting at 0,
                // six wallpapers fill positions 0 to 5 and the placeholder lands at 6, so the
                // lookup and the inserted items line up.
                return (position % 7 == 6) ? 2 : 1;
            }
        });

        RecyclerView listWallpaper = findViewById(R.id.listWallpaper);
        listWallpaper.setLayoutManager(manager);
        listWallpaper.setAdapter(adapter);

        listWallpaper.addOnScrollListener(scrollListener = new EndlessScrollListener() {
            @Override
            public void onLoadMore() {
                // Does nothing while no category has been read, so scrolling cannot send a request
                // without a category id.
                if (category != null) {
                    refreshLayout.setRefreshing(true);
                    AppUtils.getRetrofit().create(WallpaperApi.class).getCategoryWallpapers(page, category.id).enqueue(new WallpaperCategoryCallback(WallpaperCategoryActivity.this));
                }
            }
        });

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // The toolbar title is read straight from the deserialized category on the next line.
            category = (Category) extras.getSerializable("category");

            toolbar.setTitle(category.title);

            if (MyEdgeLiveWallApp.isNetworkAvailable()) {
                loadWallpapers();
            } else {
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setCancelable(false);
                builder.setTitle("Alert!!");
                builder.setView(R.layout.wall_layout_no_internet);
                // Clicking dismisses the dialog; the dismiss listener retries
                DialogInterface.OnClickListener retryListener = (dialog1, which) -> {};

                builder.setPositiveButton("Re-Try", retryListener);
                AlertDialog dialog = builder.create();
                dialog.getWindow().setBackgroundDrawable(getResources().getDrawable(R.drawable.ic_section_background));
                // Since the dialog is non-cancelable, Re-Try is the only way to dismiss it; if the
                // network is still down, the same dialog is shown again, repeating until a
                // connection appears.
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
    }

    /**
     * Creates the loading dialog once and reuses it on later calls.
     */
    public final void loadWallpapers() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(activity);
        }

        loadingDialog.show();

        // The refresh listener is attached only here, so pull-to-refresh does nothing until a
        // first load has been started.
        refreshLayout.setOnRefreshListener(this);

        AppUtils.getRetrofit().create(WallpaperApi.class).getCategoryWallpapers(page, category.id)
                .enqueue(new Callback<List<Wallpaper>>() {
                    @Override
                    public void onResponse(Call<List<Wallpaper>> call, Response<List<Wallpaper>> response) {
                        if (response.isSuccessful()) {
                            // Clearing makes the response replace the list; both callers start
                            // from page 0.
                            wallpapers.clear();
                            for (Wallpaper wallpaper : response.body()) {
                                // After every six wallpapers a full-width placeholder item is inserted
                                if (itemsInRow == 6) {
                                    Wallpaper spacer = new Wallpaper();
                                    spacer.loaded = 0;
                                    wallpapers.add(spacer);
                                    itemsInRow = 0;
                                }

                                wallpaper.loaded = 1;
                                wallpapers.add(wallpaper);
                                itemsInRow++;
                            }
                            // The page advances only on a successful response; an unsuccessful one
                            // still updates the adapter and closes the dialog below.
                            page++;
                        }
                        adapter.notifyDataSetChanged();
                        refreshLayout.setRefreshing(false);
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                    }

                    @Override
                    public void onFailure(Call<List<Wallpaper>> call, Throwable t) {
                        refreshLayout.setRefreshing(false);
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                    }
                });
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onRefresh() {
        if (MyEdgeLiveWallApp.isNetworkAvailable()) {
            // Resetting page and itemsInRow together restarts both pagination and placeholder
            // spacing, so the first placeholder again lands at position 6, where the span lookup
            // expects it.
            page = 0;
            itemsInRow = 0;
            scrollListener.reset();
            loadWallpapers();
        } else {
            // When offline, only the toast is shown; the list and page are left unchanged.
            Toast.makeText(activity,"No Internet Connection",Toast.LENGTH_SHORT).show();
        }
    }
}
