/*
 * Tests the exit screen. It is reached by a second back from Home, fetches an app list from the
 * catalog server, fills a grid, and offers yes and no buttons. The server records each request in
 * server.requests, which serve() clears so a test sees only its own traffic. The static icon
 * loader is reset as well.
 */
package com.dalrivel.borderlight.borderlightwallpaper.Activity;

import static com.dalrivel.borderlight.borderlightwallpaper.StartApp.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.TextView;

import com.dalrivel.borderlight.borderlightwallpaper.R;
import com.dalrivel.borderlight.borderlightwallpaper.StartApp;
import com.dalrivel.borderlight.borderlightwallpaper.wallpapers.ui.activity.HomeActivity;
import com.sun.net.httpserver.HttpHandler;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import app.imagelist.ImageLoaderSingleton;
import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
public class ExitActivityTest {

    /**
     * This is the exact string the server records for the app list request.
     */
    static final String LIST = "POST http://app-catalog.example/apps/list.php";
    final Application app = RuntimeEnvironment.getApplication();
    StandInServer server;

    @Before
    public void serve() throws Exception {
        server = StartApp.serve();
        server.requests.clear();
        // The icon loader and its memory cache are static: a fresh one asks the server again.
        ImageLoaderSingleton.instance = null;
        shadowOf(app).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE");
    }

    Intent next() {
        return shadowOf(app).getNextStartedActivity();
    }

    /** Waits for the app list, then lets the grid lay out its cells. */
    static ExitActivity loaded(Intent intent) throws Exception {
        ExitActivity exit = (ExitActivity) StartApp.start(intent);
        // Polls until the grid has an adapter, which happens only once the list has arrived.
        until(() -> exit.appList.getAdapter() != null);
        // 100 ms of looper time lets the grid create its child cells.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        return exit;
    }

    @Test
    public void homeBackOpensExitWithTheAppListAndItsButtons() throws Exception {
        HomeActivity home = (HomeActivity) StartApp.start(new Intent(app, HomeActivity.class));
        home.drawerLayout.openDrawer(home.navigationView, false);
        // With the drawer open, the first back only closes it and starts no activity.
        home.onBackPressed();
        // The drawer slides shut (the draw pass that Robolectric skips runs computeScroll).
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        home.drawerLayout.computeScroll();
        ShadowLooper.idleMainLooper();
        assertFalse(home.drawerLayout.isDrawerOpen(home.navigationView));
        assertNull(next());
        // The second back finishes Home and starts the exit screen.
        home.onBackPressed();
        assertTrue(home.isFinishing());
        ExitActivity exit = loaded(next());
        assertTrue(server.requests.contains(LIST));
        assertEquals(6, exit.appList.getChildCount());
        String name = ((TextView) exit.appList.getChildAt(2).findViewById(R.id.app_name)).getText().toString();
        assertEquals(exit.appNames.get(2), name);
        // Icons are fetched per app path as png files under icons/. This waits until cell 2's icon
        // is requested.
        until(() -> server.requests.contains("GET http://app-catalog.example/apps/icons/" + exit.appPaths.get(2) + ".png"));
        exit.appList.performItemClick(exit.appList.getChildAt(2), 2, 0);
        assertEquals("market://details?id=" + exit.appPaths.get(2), next().getDataString());
        // Back on the exit screen does not finish it.
        exit.onBackPressed();
        assertFalse(exit.isFinishing());
        // No returns to Home and finishes; yes, on a fresh exit screen, finishes without starting
        // anything.
        exit.noButton.performClick();
        assertEquals(HomeActivity.class.getName(), next().getComponent().getClassName());
        assertTrue(exit.isFinishing());
        ExitActivity again = (ExitActivity) StartApp.start(new Intent(app, ExitActivity.class));
        again.yesButton.performClick();
        assertTrue(again.isFinishing());
        assertNull(next());
    }

    @Test
    public void offlineTheGridStaysEmptyAndAFailedLoadSaysNoInternet() throws Exception {
        ConnectivityManager network = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = network.getActiveNetworkInfo();
        // A null active network means offline: the screen then never requests the list, shows no
        // dialog and leaves the grid without an adapter.
        shadowOf(network).setActiveNetworkInfo(null);
        ExitActivity offline = (ExitActivity) StartApp.start(new Intent(app, ExitActivity.class));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertNull(offline.appList.getAdapter());
        assertNull(ShadowDialog.getLatestDialog());
        assertFalse(server.requests.contains(LIST));

        shadowOf(network).setActiveNetworkInfo(online);
        // route returns the handler it replaces, and the finally block puts it back so later tests
        // get the normal site.
        HttpHandler site = server.route("app-catalog.example", exchange -> StandInServer.send(exchange, 500, "text/plain", new byte[0]));
        try {
            ExitActivity failed = (ExitActivity) StartApp.start(new Intent(app, ExitActivity.class));
            // A 500 reply makes the app toast "No Internet Connection" and close its progress
            // dialog.
            until(() -> "No Internet Connection".equals(ShadowToast.getTextOfLatestToast()));
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
            assertNull(failed.appList.getAdapter());
        } finally {
            server.route("app-catalog.example", site);
        }
    }
}
