package com.dalrivel.borderlight.borderlightwallpaper.wallpapers.ui.activity;

import static com.dalrivel.borderlight.borderlightwallpaper.StartApp.until;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.Glide;
import com.common.util.helper.AppUtils;
import com.dalrivel.borderlight.borderlightwallpaper.R;
import com.dalrivel.borderlight.borderlightwallpaper.StartApp;

import com.sun.net.httpserver.HttpHandler;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.List;

import app.api.WallpaperApi;
import app.model.Wallpaper;
import server.StandInServer;

/**
 * What the gallery tests share: the stand-in server, running before each test, and the user's
 * gestures on the grid screens.
 */
abstract class GalleryHost {

    /**
     * asked() matches only the method, this prefix, the call path and then KEYS, exactly as
     * logged.
     */
    static final String API = "GET http://wallpapers.example/api/";
    static final String KEYS = "/YOUR_API_KEY/YOUR_API_TOKEN/";

    final Application app = RuntimeEnvironment.getApplication();
    StandInServer server;
    private HttpHandler wallpaperSite;

    @Before
    public void serve() throws Exception {
        server = StartApp.serve();
        // The server outlives single tests, so the log is cleared and asked() sees only this
        // test's requests.
        server.requests.clear();
        StartApp.clearFileProviderRoots();
        // Glide is a singleton that outlives each test's application; a fresh one asks the server again.
        Glide.tearDown();
        // Granted up front so downloads and shares do not stop at a permission check.
        shadowOf(app).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE");
    }

    /**
     * Answers every request for the wallpaper host with a body that is not JSON, which Retrofit
     * reports as a failure (onFailure), as it does a broken connection.
     */
    void down() {
        // route returns the handler it replaces, which up() puts back after the test.
        wallpaperSite = server.route("wallpapers.example", exchange -> StandInServer.send(exchange, 200, "text/plain", new byte[]{'-'}));
    }

    @After
    public void up() {
        // Restores only when down() ran, so later tests get the normal responses again.
        if (wallpaperSite != null) {
            server.route("wallpapers.example", wallpaperSite);
            wallpaperSite = null;
        }
    }

    Intent next() {
        return shadowOf(app).getNextStartedActivity();
    }

    boolean asked(String call) {
        return server.requests.contains(API + call + KEYS);
    }

    /**
     * Scrolls the grid from its top to its last cell, as a user flinging to the end.
     */
    static void scrollToEnd(Activity screen) {
        RecyclerView grid = screen.findViewById(R.id.listWallpaper);
        // Going to the top first makes the jump to the last cell a real scroll that the grid's
        // scroll listener sees.
        grid.scrollToPosition(0);
        ShadowLooper.idleMainLooper();
        // Assumes a non-empty adapter. With zero items the position would be -1.
        grid.scrollToPosition(grid.getAdapter().getItemCount() - 1);
        ShadowLooper.idleMainLooper();
    }

    /**
     * Pulls to refresh: what SwipeRefreshLayout calls when the pull is released.
     */
    static void pull(Activity screen) throws ReflectiveOperationException {
        // A private field of SwipeRefreshLayout, so this breaks if the library renames it.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(screen.findViewById(R.id.listRefresher))).onRefresh();
    }

    static List<Wallpaper> fetch(int category) throws Exception {
        // Runs synchronously on the test thread and always fetches page 0.
        return AppUtils.getRetrofit().create(WallpaperApi.class).getCategoryWallpapers(0, category).execute().body();
    }

    WallpaperPreviewActivity preview(Wallpaper wallpaper) throws Exception {
        WallpaperPreviewActivity preview = (WallpaperPreviewActivity) StartApp.start(
                new Intent(app, WallpaperPreviewActivity.class).putExtra("wallpaper", wallpaper));
        // The progress bar goes GONE once loading ends, and only then do the tests read the
        // preview.
        until(() -> preview.progressBar.getVisibility() == View.GONE);
        return preview;
    }
}
