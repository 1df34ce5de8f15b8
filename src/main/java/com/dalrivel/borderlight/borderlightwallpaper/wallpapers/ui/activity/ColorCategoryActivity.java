/*
 * Screen opened through newIntent with a colour's name and id; the id picks which wallpapers the
 * API returns, and the name only titles the toolbar. Loading starts only when the network is
 * present, and a blocking dialog keeps retrying until it is. ColorCategoryCallback is handed this
 * activity itself, and page, itemsInRow and the scroll listener are reset together before a
 * refresh reloads. One loading dialog covers each first-page or refresh load and is closed after
 * either outcome.
 */
package com.dalrivel.borderlight.borderlightwallpaper.wallpapers.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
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
import com.dalrivel.borderlight.borderlightwallpaper.MyEdgeLiveWallApp;
import com.dalrivel.borderlight.borderlightwallpaper.R;

import app.api.WallpaperApi;
import app.callback.ColorCategoryCallback;
import app.model.Wallpaper;
import app.scroll.EndlessScrollListener;
import app.wallpaper.adapters.MixedWallpaperAdapter;
import app.wallpaper.dialogs.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Grid of the wallpapers of one colour, titled with the colour's name. The first page and every
 * refresh replace the list; scrolling near the end appends the next page through
 * ColorCategoryCallback.
 */
public class ColorCategoryActivity extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * These extra keys are read back in onCreate, so an intent built without newIntent must use
     * the same keys.
     */
    public static final String EXTRA_NAME = "name";
    public static final String EXTRA_ID = "id";

    public Activity activity;
    public String colorName;
    public int colorId;
    /**
     * The page sent with every request, both the first load and paging; onRefresh sets it back to
     * 0.
     */
    public int page = 0;
    public final List<Wallpaper> wallpapers = new ArrayList<>();
    public MixedWallpaperAdapter wallpaperAdapter;
    public LoadingDialog loadingDialog;
    public SwipeRefreshLayout swipeRefresher;
    public int itemsInRow = 0;
    public EndlessScrollListener scrollListener;

    /**
     * The intent that opens the colour with this id under this title.
     */
    public static Intent newIntent(Context context, String name, int id) {
        Intent intent = new Intent(context, ColorCategoryActivity.class);
        intent.putExtra(EXTRA_NAME, name);
        intent.putExtra(EXTRA_ID, id);
        return intent;
    }

    @Override
    @SuppressLint("UseCompatLoadingForDrawables")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        setContentView(R.layout.wall_activity_wallpaper_category);

        // The banner is requested only when online; any exception from it is printed and the
        // screen carries on without an ad.
        if (MyEdgeLiveWallApp.isNetworkAvailable()) {
            try {
                AppUtils.loadAd(this, findViewById(R.id.adLayout), findViewById(R.id.adsroot));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        colorName = getIntent().getStringExtra(EXTRA_NAME);
        // A missing id falls back to 0, and a missing name leaves the toolbar title null.
        colorId = getIntent().getIntExtra(EXTRA_ID, 0);

        Toolbar toolbar = findViewById(R.id.viewToolBarLayout);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back);
        toolbar.setTitle(colorName);
        toolbar.setNavigationOnClickListener(v -> onBackPressed());

        swipeRefresher = findViewById(R.id.listRefresher);
        swipeRefresher.setColorSchemeResources(R.color.colorAccent);

        // Tapping a wallpaper opens its preview, passing the whole object under the "wallpaper"
        // extra.
        wallpaperAdapter = new MixedWallpaperAdapter(activity, wallpapers, wallpaper -> {
            Intent intent = new Intent(activity, WallpaperPreviewActivity.class);
            intent.putExtra("wallpaper", wallpaper);
            startActivity(intent);
        });

        final GridLayoutManager manager = new GridLayoutManager(activity, 2);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            // For positions 0 to 13 this gives span 2 only at 6 and 13, so three rows of two
            // wallpapers come before each full-width row.
            @Override
            public int getSpanSize(int position) {
                // Every seventh position is the full-width ad row.
                return (position % 7 == 6) ? 2 : 1;
            }
        });

        RecyclerView listWallpaper = findViewById(R.id.listWallpaper);
        listWallpaper.setLayoutManager(manager);
        listWallpaper.setAdapter(wallpaperAdapter);
        // The listener is kept in scrollListener so onRefresh can reset it; a scroll near the end
        // shows the refresh spinner and requests the current page with the plain callback, which
        // does not clear the list.
        listWallpaper.addOnScrollListener(scrollListener = new EndlessScrollListener() {
            @Override
            public void onLoadMore() {
                swipeRefresher.setRefreshing(true);
                AppUtils.getRetrofit().create(WallpaperApi.class).getColorWallpapers(page, colorId).enqueue(new ColorCategoryCallback(ColorCategoryActivity.this));
            }
        });

        if (MyEdgeLiveWallApp.isNetworkAvailable()) {
            loadWallpapers();
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            // Not cancelable, so back or a touch outside cannot close the dialog without going
            // through the retry.
            builder.setCancelable(false);
            builder.setTitle("Alert!!");
            builder.setView(R.layout.wall_layout_no_internet);
            // Clicking dismisses the dialog; the dismiss listener retries
            builder.setPositiveButton("Re-Try", (dialog1, which) -> {
            });
            AlertDialog dialog = builder.create();
            // The lint suppression on onCreate covers this getDrawable call for the dialog
            // window's background.
            dialog.getWindow().setBackgroundDrawable(getResources().getDrawable(R.drawable.ic_section_background));
            // While still offline the same dialog is shown again.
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
     * Shows the loading dialog and requests the current page; the dialog is created on the first
     * call and reused by every later refresh.
     */
    public final void loadWallpapers() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(activity);
        }
        loadingDialog.show();
        // Pull-to-refresh works only once the first load has started.
        swipeRefresher.setOnRefreshListener(this);

        // The first page and every refresh replace the list; the rest is paging's own callback.
        AppUtils.getRetrofit().create(WallpaperApi.class).getColorWallpapers(page, colorId)
                .enqueue(new ColorCategoryCallback(this) {
                    @Override
                    public void onResponse(Call<List<Wallpaper>> call, Response<List<Wallpaper>> response) {
                        // The old list is dropped only on success, so a failed refresh keeps what
                        // was already shown; clearing before super means the callback's handling
                        // starts from an empty list.
                        if (response.isSuccessful()) {
                            wallpapers.clear();
                        }
                        super.onResponse(call, response);
                        // The dialog is closed only after the callback has run, on success and on
                        // failure alike.
                        loadingDialog.dismiss();
                    }

                    @Override
                    public void onFailure(Call<List<Wallpaper>> call, Throwable t) {
                        super.onFailure(call, t);
                        loadingDialog.dismiss();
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
            // Page, itemsInRow and the scroll listener go back to the start before the reload, so
            // the first page replaces the list.
            page = 0;
            itemsInRow = 0;
            scrollListener.reset();
            loadWallpapers();
        } else {
            // Offline, the spinner started by the pull is stopped at once and nothing is
            // requested.
            swipeRefresher.setRefreshing(false);
            Toast.makeText(activity, "No Internet Connection", Toast.LENGTH_SHORT).show();
        }
    }
}
