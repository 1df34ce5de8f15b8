/*
 * Shows a horizontal row of wallpaper categories above a two-column wallpaper grid, both fetched
 * from WallpaperApi through Retrofit. onCreate wires up the views, then loads categories at once
 * or, when offline, shows a dialog that cannot be cancelled and retries each time it is dismissed.
 * Once the category request ends, loadCategories always goes on to loadWallpapers, either directly
 * or behind the same kind of offline dialog, so the grid loads whether the categories arrived or
 * not. The page and itemsInRow fields are shared by the first load, by later pages requested from
 * the scroll listener, and by pull-to-refresh, which sets both back to zero before loading again.
 */
package com.dalrivel.borderlight.borderlightwallpaper.wallpapers.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.common.util.helper.AppUtils;
import com.dalrivel.borderlight.borderlightwallpaper.MyEdgeLiveWallApp;
import com.dalrivel.borderlight.borderlightwallpaper.R;

import app.ads.InterstitialAdManager;
import app.api.WallpaperApi;
import app.scroll.EndlessScrollListener;
import app.model.Category;
import app.model.Wallpaper;
import app.wallpaper.adapters.CategoryAdapter;
import app.wallpaper.adapters.MixedWallpaperAdapter;
import app.callback.ImageWallpaperCallback;
import app.wallpaper.dialogs.LoadingDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Serves as the pull-to-refresh handler and as the category click target passed to
 * CategoryAdapter.
 */
public class ImageWallpaperActivity extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener, CategoryAdapter.OnCategoryClickListener {
    public Activity activity;
    public SwipeRefreshLayout swipeRefresher;
    public LoadingDialog progressDialog;

    /**
     * Backing list owned by CategoryAdapter as well; loadCategories appends to this same instance
     * and then notifies the adapter, so it must not be replaced.
     */
    public List<Category> categories = new ArrayList<>();
    public CategoryAdapter categoryAdapter;
    public LinearLayoutManager categoryLayoutManager;
    public RecyclerView categoryListView;

    /**
     * Wallpapers mixed with ad placeholders: loadWallpapers marks placeholders with loaded 0 and
     * real wallpapers with loaded 1.
     */
    public List<Wallpaper> wallpapers = new ArrayList<>();
    public MixedWallpaperAdapter wallpaperAdapter;
    public GridLayoutManager gridLayoutManager;
    public RecyclerView wallpaperListView;
    public EndlessScrollListener scrollListener;
    /**
     * page is the next page number sent to getRandomWallpapers and only moves forward after a
     * successful response; itemsInRow counts wallpapers added since the last ad placeholder and,
     * as a field, carries over between loads until onRefresh zeroes it.
     */
    public int page = 0, itemsInRow = 0;

    @SuppressLint({"UseCompatLoadingForDrawables", "WrongConstant"})
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        setContentView(R.layout.wall_activity_image_wallpaper);

        Toolbar toolbar = findViewById(R.id.viewToolBarLayout);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back);
        toolbar.setNavigationOnClickListener(v -> onBackPressed());

        //Init Category And Recycler View
        categoryAdapter = new CategoryAdapter(activity, categories, this);
        categoryLayoutManager = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);

        categoryListView = findViewById(R.id.viewCategoryListView);
        categoryListView.setLayoutManager(categoryLayoutManager);
        categoryListView.setHasFixedSize(true);
        categoryListView.setAdapter(categoryAdapter);

        swipeRefresher = findViewById(R.id.listRefresher);
        swipeRefresher.setColorSchemeResources(R.color.colorAccent);

        //Init Wallpaper And Recycler View
        wallpaperAdapter = new MixedWallpaperAdapter(activity, wallpapers, new MixedWallpaperAdapter.OnMixedWallpaperSelectedListener() {
            @Override
            public void onMixedWallpaperSelected(Wallpaper wallpaper) {
                Intent intent = new Intent(activity, WallpaperPreviewActivity.class);
                // The tapped Wallpaper goes in as the "wallpaper" extra, so Wallpaper has to be a
                // type an Intent can carry.
                intent.putExtra("wallpaper", wallpaper);
                startActivity(intent);
            }
        });

        gridLayoutManager = new GridLayoutManager(activity, 2);
        // Every seventh position (6, 13, 20, ...) spans both columns, which matches where
        // loadWallpapers puts an ad placeholder after each run of six wallpapers when filling
        // starts with itemsInRow at zero; every other cell takes one column.
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return position % 7 == 6 ? 2 : 1;
            }
        });

        wallpaperListView = findViewById(R.id.listWallpaper);
        wallpaperListView.setLayoutManager(gridLayoutManager);
        wallpaperListView.setAdapter(wallpaperAdapter);
        // Stored in scrollListener so onRefresh can reset it; each request for more shows the
        // refresh spinner and hands the response for the current page to ImageWallpaperCallback
        // along with this activity.
        wallpaperListView.addOnScrollListener(scrollListener = new EndlessScrollListener() {
            @Override
            public void onLoadMore() {
                if (MyEdgeLiveWallApp.isNetworkAvailable()) {
                    swipeRefresher.setRefreshing(true);
                    AppUtils.getRetrofit().create(WallpaperApi.class).getRandomWallpapers(page).enqueue(new ImageWallpaperCallback(ImageWallpaperActivity.this));
                } else Toast.makeText(activity, "No Internet Connection", Toast.LENGTH_SHORT).show();
            }
        });

        // When offline at start, Re-Try has an empty handler, so pressing it only dismisses the
        // dialog; the dismiss listener then loads categories if the network is back, or shows the
        // same dialog again.
        if (MyEdgeLiveWallApp.isNetworkAvailable()) {
            loadCategories();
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
                    loadCategories();
                } else {
                    dialog.show();
                }
            });
            dialog.show();
        }


    }

    /**
     * Shows the shared loading dialog, creating it the first time, and requests the category list.
     */
    public void loadCategories() {
        if (progressDialog == null) {
            progressDialog = new LoadingDialog(activity);
        }
        progressDialog.show();
        AppUtils.getRetrofit().create(WallpaperApi.class).getCategories().enqueue(new Callback<List<Category>>() {
            @SuppressLint("UseCompatLoadingForDrawables")
            @Override
            public void onResponse(Call<List<Category>> call, Response<List<Category>> response) {
                if (response.isSuccessful()) {
                    // Each category gets a color picked at random from the androidcolors array and
                    // stored in its rank field, so colors can repeat and change between launches.
                    int[] colors = getResources().getIntArray(R.array.androidcolors);
                    for (Category category : response.body()) {
                        category.rank = colors[new Random().nextInt(colors.length)];
                        // Categories are appended; nothing clears the list first.
                        categories.add(category);
                    }
                    categoryAdapter.notifyDataSetChanged();
                } else {
                    Toast.makeText(activity, "Something went wrong", Toast.LENGTH_SHORT).show();
                }
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                // The network is checked again before fetching the grid; offline, the retry dialog
                // keeps coming back until a dismissal finds a connection.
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

            @Override
            public void onFailure(Call<List<Category>> call, Throwable t) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                Toast.makeText(activity, "Something went wrong", Toast.LENGTH_SHORT).show();
                // The grid still loads, which also enables pull-to-refresh.
                loadWallpapers();
            }
        });
    }

    /**
     * Fetches the page numbered page and replaces the grid contents with it; pull-to-refresh only
     * becomes active from here on.
     */
    public void loadWallpapers() {
        if (progressDialog == null) {
            progressDialog = new LoadingDialog(activity);
        }
        progressDialog.show();
        // setOnRefreshListener keeps a single listener, so setting it again on each call changes
        // nothing.
        swipeRefresher.setOnRefreshListener(this);
        AppUtils.getRetrofit().create(WallpaperApi.class).getRandomWallpapers(page).enqueue(new Callback<List<Wallpaper>>() {
            @Override
            public void onResponse(Call<List<Wallpaper>> call, Response<List<Wallpaper>> response) {
                if (response.isSuccessful()) {
                    // Cleared before filling, so each successful response replaces what the grid
                    // shows rather than adding to it.
                    wallpapers.clear();
                    for (Wallpaper wallpaper : response.body()) {
                        // Starting with itemsInRow at 0, a 14-item page puts wallpapers at
                        // positions 0-5, an ad at 6, wallpapers at 7-12, an ad at 13 and
                        // wallpapers at 14-15, leaving itemsInRow at 2; no ad is added after the
                        // last wallpaper.
                        if (itemsInRow == 6) {
                            Wallpaper ad = new Wallpaper();
                            ad.loaded = 0;// 0 for ad
                            wallpapers.add(ad);
                            itemsInRow = 0;
                        }
                        wallpaper.loaded = 1;// 1 for wallpaper
                        wallpapers.add(wallpaper);
                        itemsInRow++;
                    }
                    // page moves forward only here, so after an unsuccessful response the same
                    // page is asked for next time.
                    page++;
                }
                // Runs on unsuccessful responses too, in which case the list is left untouched
                // while the spinners still stop.
                wallpaperAdapter.notifyDataSetChanged();
                swipeRefresher.setRefreshing(false);
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }

            @Override
            public void onFailure(Call<List<Wallpaper>> call, Throwable t) {
                // A network failure only stops the indicators; no message is shown and the list
                // stays as it was.
                swipeRefresher.setRefreshing(false);
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
        });
    }

    @Override
    public void onCategoryClicked(Category category) {
        Intent intent = new Intent(activity, WallpaperCategoryActivity.class);
        intent.putExtra("category", category);
        startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        // The toolbar's back arrow comes here too, so both ways out close the screen and then pass
        // this activity to the shared InterstitialAdManager instance.
        finish();
        InterstitialAdManager.getInstance().showAd(this);
    }

    @Override
    public void onRefresh() {
        if (MyEdgeLiveWallApp.isNetworkAvailable()) {
            page = 0;
            itemsInRow = 0;
            scrollListener.reset();
            loadWallpapers();
        } else Toast.makeText(activity, "No Internet Connection", Toast.LENGTH_SHORT).show();
    }
}
