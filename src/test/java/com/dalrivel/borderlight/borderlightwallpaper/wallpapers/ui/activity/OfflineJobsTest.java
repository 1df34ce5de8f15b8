/*
 * Robolectric tests of the downloaded-files and favourites flows as a user runs them: the home row
 * and the full downloaded list, the offline preview, the favourites screen reached from the
 * drawer, and a denied storage permission. Files are written straight into the download folder
 * with png, and the screens are then read through their views, the started-activity queue and the
 * latest dialog. Shared helpers check and answer a delete confirmation, unwrap a chooser to its
 * FileProvider URI, and run the open, share and delete actions on a list's first row.
 */
package com.dalrivel.borderlight.borderlightwallpaper.wallpapers.ui.activity;

import static com.dalrivel.borderlight.borderlightwallpaper.StartApp.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.util.Base64;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.common.util.helper.AppUtils;
import com.dalrivel.borderlight.borderlightwallpaper.MyEdgeLiveWallApp;
import com.dalrivel.borderlight.borderlightwallpaper.R;
import com.dalrivel.borderlight.borderlightwallpaper.StartApp;
import com.google.android.gms.ads.AdView;
import com.nabinbhandari.android.permissions.PermissionsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import app.model.Wallpaper;

/**
 * The downloaded files, offline preview and favourites jobs as a user runs them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
public class OfflineJobsTest extends GalleryHost {

    /**
     * Both storage permissions are granted or denied together, and the denied result passes one
     * value for each entry.
     */
    static final String[] STORAGE = {"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"};

    /** Saves a 1x1 PNG in the download folder, as the download does. */
    static File png(String name) throws IOException {
        // The path comes from AppUtils.getDownloadFile, the same helper the gallery tests use to
        // look for a finished download, so screens that list that folder pick the file up.
        File file = AppUtils.getDownloadFile(RuntimeEnvironment.getApplication(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(Base64.decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==", 0));
        }
        return file;
    }

    /** Checks the open dialog's title and answers it with the given button. */
    static void answer(String title, int button) {
        // Casts to the AndroidX dialog, so this only works for confirmations built with that
        // class.
        androidx.appcompat.app.AlertDialog dialog = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(title, ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        // Fails if the button label is white, which would be invisible on the white dialog.
        assertNotEquals("the label shows on the white dialog", Color.WHITE, dialog.getButton(button).getCurrentTextColor());
        dialog.getButton(button).performClick();
        // Idles the main looper so work posted by the click has run before the caller asserts.
        ShadowLooper.idleMainLooper();
    }

    /** The file a share or "set as" chooser carries, through the app's FileProvider. */
    Uri chosen(String action) {
        // next() pops the chooser intent, and the real intent is wrapped in its EXTRA_INTENT.
        Intent inner = next().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(action, inner.getAction());
        // A share carries the file in EXTRA_STREAM, while the set-as intent carries it as its
        // data.
        Uri uri = Intent.ACTION_SEND.equals(action) ? inner.getParcelableExtra(Intent.EXTRA_STREAM) : inner.getData();
        // The authority shows the file is exposed through the app's FileProvider, not as a raw
        // file path.
        assertEquals(app.getPackageName() + ".fileprovider", uri.getAuthority());
        return uri;
    }

    /** Taps the image, the share icon and the delete icon (answered yes) of the row's first item. */
    void openShareDelete(RecyclerView row, List<String> paths) {
        // paths is the screen's live list, so deleting the item must remove its entry, which the
        // last assertion checks.
        String path = paths.get(0);
        View item = row.getChildAt(0);
        // Each tap is followed at once by reading its intent, since next() returns launches in
        // order.
        item.findViewById(R.id.viewWallpaper).performClick();
        Intent open = next();
        assertEquals(OfflinePreviewActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(path, open.getStringExtra("wallpaper"));
        item.findViewById(R.id.ivIsShare).performClick();
        assertTrue(chosen(Intent.ACTION_SEND).getPath().endsWith(new File(path).getName()));
        item.findViewById(R.id.ivIsDelete).performClick();
        answer("Delete!!", DialogInterface.BUTTON_POSITIVE);
        assertFalse(new File(path).exists());
        assertFalse(paths.contains(path));
    }

    @Test
    public void homeDownloadedRowListsOpensSharesDeletesAndLeadsToAll() throws Exception {
        // Twelve files are written, more than the home row shows, so the row's limit can be
        // checked.
        for (int i = 1; i <= 12; i++) {
            png(i + ".png");
        }
        HomeActivity home = (HomeActivity) StartApp.start(new Intent(app, HomeActivity.class));
        RecyclerView row = home.findViewById(R.id.viewDownloadWallpaperListView);
        assertEquals(View.VISIBLE, home.downloadCard.getVisibility());
        assertEquals(12, home.downloadedPaths.size());
        // The screen keeps all 12 paths, but the row's adapter shows only 10.
        assertEquals(10, row.getAdapter().getItemCount());
        openShareDelete(row, home.downloadedPaths);
        // One delete leaves 11 paths and 11 files on disk: 12 minus the deleted one.
        assertEquals(11, home.downloadedPaths.size());
        assertEquals(11, AppUtils.getDownloadDirectory(app).list().length);
        // The more link leads to the full downloaded list.
        home.findViewById(R.id.viewDownloadMoreText).performClick();
        assertEquals(DownloadedActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void downloadedScreenListsEveryFileWithTheSameActions() throws Exception {
        for (int i = 1; i <= 12; i++) {
            png(i + ".png");
        }
        DownloadedActivity screen = (DownloadedActivity) StartApp.start(new Intent(app, DownloadedActivity.class));
        RecyclerView grid = screen.findViewById(R.id.listWallpaper);
        // Unlike the home row, the full screen lists all 12 files.
        assertEquals(12, grid.getAdapter().getItemCount());
        openShareDelete(grid, screen.downloadedPaths);
        assertEquals(11, grid.getAdapter().getItemCount());
    }

    @Test
    public void offlinePreviewShowsTheFileWithoutNetworkThenSharesSetsAsAndDeletes() throws Exception {
        // No active network at all, to show that the offline preview needs none.
        shadowOf((ConnectivityManager) app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        assertFalse(MyEdgeLiveWallApp.isNetworkAvailable());
        File file = png("5.png");
        OfflinePreviewActivity preview = (OfflinePreviewActivity) StartApp.start(
                new Intent(app, OfflinePreviewActivity.class).putExtra("wallpaper", file.getAbsolutePath()));
        // The progress bar hides once the image has loaded from the file.
        until(() -> preview.progressBar.getVisibility() == View.GONE);
        assertNotNull(preview.previewImage.getDrawable());
        preview.shareImage.performClick();
        assertTrue(chosen(Intent.ACTION_SEND).getPath().endsWith("5.png"));
        // On this screen the download text sets the file as wallpaper through an ATTACH_DATA
        // chooser instead of downloading it.
        preview.downloadText.performClick();
        assertTrue(chosen(Intent.ACTION_ATTACH_DATA).getPath().endsWith("5.png"));
        preview.deleteImage.performClick();
        answer("Delete!!", DialogInterface.BUTTON_POSITIVE);
        assertFalse(file.exists());
        // A confirmed delete removes the file and closes the preview.
        assertTrue(preview.isFinishing());
    }

    @Test
    public void favouritesFromTheDrawerListOpenRemoveBrowseAndClose() throws Exception {
        Wallpaper a = fetch(1).get(0), b = fetch(2).get(0);
        // Orders the pair by id: the test expects the lower id as the grid's first row, and that
        // one is kept.
        Wallpaper kept = a.id < b.id ? a : b, removed = a.id < b.id ? b : a;
        MyEdgeLiveWallApp.helper.addFavorite(kept);
        MyEdgeLiveWallApp.helper.addFavorite(removed);
        HomeActivity home = (HomeActivity) StartApp.start(new Intent(app, HomeActivity.class));
        // Runs the drawer item's action directly, without opening the drawer.
        home.navigationView.getMenu().performIdentifierAction(R.id.nav_favorites, 0);
        Intent open = next();
        assertEquals(FavoriteActivity.class.getName(), open.getComponent().getClassName());
        // Built with a controller rather than StartApp, so the test can pause and resume it later.
        ActivityController<FavoriteActivity> controller = Robolectric.buildActivity(FavoriteActivity.class, open).setup();
        FavoriteActivity screen = controller.get();
        LinearLayout banner = screen.findViewById(R.id.viewBannerLayout);
        // The banner layout holds an AdView as its first child.
        assertTrue(banner.getChildAt(0) instanceof AdView);
        RecyclerView grid = screen.findViewById(R.id.listWallpaper);
        assertEquals(2, grid.getAdapter().getItemCount());
        // Both rows are taken before any change, so the second can be removed through its heart.
        View first = grid.getChildAt(0), second = grid.getChildAt(1);
        assertEquals(kept.title, ((TextView) first.findViewById(R.id.tvWallpaperTitle)).getText().toString());
        first.findViewById(R.id.viewWallpaper).performClick();
        Intent preview = next();
        assertEquals(WallpaperPreviewActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals(kept.id, ((Wallpaper) preview.getSerializableExtra("wallpaper")).id);
        // Tapping the second row's heart removes only that favourite.
        second.findViewById(R.id.ivIsFavorite).performClick();
        assertFalse(MyEdgeLiveWallApp.helper.isFavorite(removed.id));
        assertTrue(MyEdgeLiveWallApp.helper.isFavorite(kept.id));
        // After a pause and resume, the grid holds only the kept wallpaper.
        controller.pause().resume();
        assertEquals(1, grid.getAdapter().getItemCount());
        // The open-wallpapers link starts the image gallery, and the back image then finishes the
        // screen.
        screen.findViewById(R.id.viewOpenWallpapersText).performClick();
        assertEquals(ImageWallpaperActivity.class.getName(), next().getComponent().getClassName());
        screen.findViewById(R.id.viewBackImage).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void deniedStoragePermissionShowsRationaleThenSettingsAndLeavesTheRowEmpty() throws Exception {
        // Storage is denied before home starts, so home asks for it through the permissions
        // library's activity.
        shadowOf(app).denyPermissions(STORAGE);
        // A PNG is present, yet the row must end up empty while permission stays denied.
        png("1.png");
        HomeActivity home = (HomeActivity) StartApp.start(new Intent(app, HomeActivity.class));
        Intent ask = next();
        assertEquals(PermissionsActivity.class.getName(), ask.getComponent().getClassName());
        // With the rationale flag set to true, the library shows its Info dialog before it
        // requests.
        for (String permission : STORAGE) {
            shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(permission, true);
        }
        PermissionsActivity permissions = Robolectric.buildActivity(PermissionsActivity.class, ask).setup().get();
        AlertDialog rationale = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Info", shadowOf(rationale).getTitle().toString());
        rationale.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // Accepting the rationale requests both permissions at once.
        assertEquals(STORAGE.length, shadowOf(permissions).getLastRequestedPermission().requestedPermissions.length);
        // With the rationale flag now false, denying both brings up the Warning dialog that offers
        // the settings.
        for (String permission : STORAGE) {
            shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(permission, false);
        }
        permissions.onRequestPermissionsResult(shadowOf(permissions).getLastRequestedPermission().requestCode, STORAGE,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        AlertDialog settings = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Warning", shadowOf(settings).getTitle().toString());
        // Declining the settings closes the permission screen. Home then lists no downloads and
        // hides the card.
        settings.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(permissions.isFinishing());
        assertTrue(home.downloadedPaths.isEmpty());
        assertEquals(View.GONE, home.downloadCard.getVisibility());
    }
}
