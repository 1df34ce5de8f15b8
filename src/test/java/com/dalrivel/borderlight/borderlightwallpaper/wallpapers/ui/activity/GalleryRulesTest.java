/*
 * Robolectric tests for the gallery screens' failure paths: a page request that fails, a failed
 * category load, offline retry dialogs, the favourite heart in category 27, and a failed download
 * or rewarded-ad load. Each test starts real activities through StartApp and polls with until on
 * the screen's state or on server.requests, which records each path the screens ask for. The
 * stretch between down() and up() is where the assertions show loads failing, and after up() a
 * refresh or retry recovers without reopening the screen.
 */
package com.dalrivel.borderlight.borderlightwallpaper.wallpapers.ui.activity;

import static com.dalrivel.borderlight.borderlightwallpaper.StartApp.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.common.util.helper.AppUtils;
import com.dalrivel.borderlight.borderlightwallpaper.MyEdgeLiveWallApp;
import com.dalrivel.borderlight.borderlightwallpaper.R;
import com.dalrivel.borderlight.borderlightwallpaper.StartApp;
import com.google.android.gms.ads.LoadAdError;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import app.callback.AdLoadCallback;
import app.model.Category;
import app.model.Wallpaper;
import app.wallpaper.dialogs.LoadingDialog;
import app.wallpaper.dialogs.NoInternetDialog;

/**
 * The rules and error paths the gallery's jobs rest on.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
public class GalleryRulesTest extends GalleryHost {

    @Test
    public void aFailedPageIsAskedAgainAfterARefresh() throws Exception {
        LatestWallpaperActivity screen = (LatestWallpaperActivity) StartApp.start(new Intent(app, LatestWallpaperActivity.class));
        // Waits until the first page is counted and drawn, so that scrolling to the end can
        // trigger the next page.
        until(() -> screen.page == 1 && screen.wallpaperListView.getChildCount() > 0);
        down();
        scrollToEnd(screen);
        // With down() in effect the screen asks for page 1. Waiting for the refresh spinner to
        // stop makes sure the failed response has been handled before the counts are read.
        until(() -> asked("wallpaper/all/created/1") && !screen.swipeRefresher.isRefreshing());
        // The page counter stays at 1 and the list keeps the first page's 23 items, so the failed
        // page is neither counted nor skipped.
        assertEquals(1, screen.page);
        assertEquals(23, screen.wallpapers.size());
        up();
        // A pull-to-refresh after up() reloads. Waiting for the progress dialog to close lets the
        // reload settle before the next scroll.
        pull(screen);
        until(() -> !screen.progressDialog.isShowing());
        scrollToEnd(screen);
        until(() -> screen.page == 2);
        // This time the second page arrives: 23 items from the first page plus 18 from the second
        // gives 41.
        assertEquals(41, screen.wallpapers.size());
    }

    @Test
    public void aFailedCategoryLoadStillLoadsTheGridAndLetsItRefresh() throws Exception {
        // down() runs before the screen starts, so its very first loads fail.
        down();
        ImageWallpaperActivity screen = (ImageWallpaperActivity) StartApp.start(new Intent(app, ImageWallpaperActivity.class));
        // The random-wallpaper request is still made although the category load failed. The list
        // stays empty and a toast reports the failure.
        until(() -> asked("wallpaper/random/0") && !screen.progressDialog.isShowing());
        assertTrue(screen.wallpapers.isEmpty());
        assertEquals("Something went wrong", ShadowToast.getTextOfLatestToast());
        up();
        pull(screen);
        // Refreshing once the server is back fills the first page with 23 items, without reopening
        // the screen.
        until(() -> screen.page == 1);
        assertEquals(23, screen.wallpapers.size());
    }

    @Test
    public void offlineDialogsStayUntilTheNetworkIsBackThenLoad() throws Exception {
        // The wallpaper is fetched while online and the request log is cleared afterwards, so any
        // request recorded later comes from the retries.
        Wallpaper wallpaper = fetch(1).get(0);
        server.requests.clear();
        ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
        // The connected network info is kept so it can be restored after the offline part.
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        // A disconnected Wi-Fi network makes each screen start with a dialog instead of loading.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        StartApp.start(new Intent(app, HomeActivity.class));
        // Each screen's dialog is captured right after that screen starts, because getLatestDialog
        // only returns the newest one.
        Dialog home = ShadowDialog.getLatestDialog();
        assertTrue(home instanceof NoInternetDialog);
        ImageWallpaperActivity images = (ImageWallpaperActivity) StartApp.start(new Intent(app, ImageWallpaperActivity.class));
        AlertDialog alert = (AlertDialog) ShadowDialog.getLatestDialog();
        StartApp.start(new Intent(app, WallpaperPreviewActivity.class).putExtra("wallpaper", wallpaper));
        Dialog preview = ShadowDialog.getLatestDialog();
        // Retrying while still offline must leave all three dialogs showing and send no request.
        home.findViewById(R.id.retryText).performClick();
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        preview.findViewById(R.id.retryText).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(home.isShowing() && alert.isShowing() && preview.isShowing());
        assertTrue(server.requests.isEmpty());
        // With the network restored, the same three retries close every dialog and start the loads
        // checked next, including the preview's image URL and the image screen's first page.
        shadowOf(connectivity).setActiveNetworkInfo(online);
        home.findViewById(R.id.retryText).performClick();
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        preview.findViewById(R.id.retryText).performClick();
        until(() -> asked("wallpaper/all/created/0") && asked("wallpaper/category/0/27") && asked("category/all")
                && server.requests.contains("GET " + wallpaper.image) && images.page == 1);
        assertFalse(home.isShowing() || alert.isShowing() || preview.isShowing());
    }

    @Test
    public void theGridHeartStoresThePremiumFlagAndTogglesBack() throws Exception {
        // Category 27 titled Premium, so the saved favourite must carry premium set to true.
        Category premium = new Category();
        premium.id = 27;
        premium.title = "Premium";
        WallpaperCategoryActivity screen = (WallpaperCategoryActivity) StartApp.start(
                new Intent(app, WallpaperCategoryActivity.class).putExtra("category", premium));
        RecyclerView grid = screen.findViewById(R.id.listWallpaper);
        // The grid fills asynchronously, so the test waits for a first row before reaching its
        // heart icon.
        until(() -> grid.getChildCount() > 0);
        ImageView heart = grid.getChildAt(0).findViewById(R.id.ivIsFavorite);
        // The first tap stores the first wallpaper as a favourite and shows the filled drawable.
        // The second tap removes the favourite and shows the outline drawable again.
        heart.performClick();
        Wallpaper saved = MyEdgeLiveWallApp.helper.getFavorites().get(0);
        assertEquals(screen.wallpapers.get(0).id, saved.id);
        assertTrue(saved.premium);
        assertEquals(R.drawable.ic_favorite, shadowOf(heart.getDrawable()).getCreatedFromResId());
        heart.performClick();
        assertTrue(MyEdgeLiveWallApp.helper.getFavorites().isEmpty());
        assertEquals(R.drawable.ic_non_favorite, shadowOf(heart.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void aFailedDownloadOrRewardAdOnlyClosesItsDialog() throws Exception {
        Wallpaper wallpaper = fetch(1).get(0);
        // Replacing part of the original URL's path makes the download fail while the rest of the
        // wallpaper stays valid.
        wallpaper.original = wallpaper.original.replace("original", "missing");
        WallpaperPreviewActivity preview = preview(wallpaper);
        preview.downloadText.performClick();
        Dialog download = ShadowDialog.getLatestDialog();
        // Moves the main looper's clock 300 ms ahead before polling, so work the tap posted can
        // run.
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        until(() -> !download.isShowing());
        assertEquals("Download failed", ShadowToast.getTextOfLatestToast());
        // After the failure the label reads Download again, and no PNG named after the wallpaper
        // id is in the download folder.
        assertEquals("Download", preview.downloadText.getText().toString());
        assertFalse(AppUtils.getDownloadFile(app, wallpaper.id + ".png").exists());
        LoadingDialog loading = new LoadingDialog(preview);
        loading.show();
        // Calls the ad callback's failure path directly while a loading dialog is showing, instead
        // of waiting on a real ad load.
        new AdLoadCallback(new ConfirmDialogListener(preview, false), loading).onAdFailedToLoad(new LoadAdError(3, "No fill", "test"));
        ShadowLooper.idleMainLooper();
        // The failure only dismisses the loading dialog. No newer dialog opened after it, and no
        // activity was started.
        assertFalse(loading.isShowing());
        assertSame(loading, ShadowDialog.getLatestDialog());
        assertNull(next());
    }
}
