package com.dalrivel.borderlight.borderlightwallpaper.wallpapers.ui.activity;

import static com.dalrivel.borderlight.borderlightwallpaper.StartApp.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.common.util.helper.AppUtils;
import com.dalrivel.borderlight.borderlightwallpaper.MyEdgeLiveWallApp;
import com.dalrivel.borderlight.borderlightwallpaper.R;
import com.dalrivel.borderlight.borderlightwallpaper.StartApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.model.Category;
import app.model.Wallpaper;
import app.wallpaper.adapters.MixedWallpaperAdapter;
import app.wallpaper.dialogs.PremiumDialog;

/**
 * The online gallery's jobs as a user runs them, against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
public class GalleryJobsTest extends GalleryHost {

    @Test
    public void homeRowsAndColourShortcuts() throws Exception {
        HomeActivity home = (HomeActivity) StartApp.start(new Intent(app, HomeActivity.class));
        RecyclerView latest = home.findViewById(R.id.viewLatestWallpaperListView);
        RecyclerView premiumRow = home.findViewById(R.id.viewPremiumWallpaperListView);
        // Each row shows cells only after its request completes, so both must have children before
        // clicks work.
        until(() -> latest.getChildCount() > 0 && premiumRow.getChildCount() > 0);
        assertTrue(asked("wallpaper/all/created/0") && asked("wallpaper/category/0/27"));
        assertEquals(10, latest.getAdapter().getItemCount());
        Wallpaper first = home.latestWallpapers.get(0);
        assertEquals(13, (int) first.id);
        latest.getChildAt(0).findViewById(R.id.viewWallpaper).performClick();
        // The preview gets the wallpaper as a serializable extra, and only its id is compared.
        assertEquals(first.id, ((Wallpaper) next().getSerializableExtra("wallpaper")).id);
        premiumRow.getChildAt(0).findViewById(R.id.viewWallpaper).performClick();
        assertTrue(((Wallpaper) next().getSerializableExtra("wallpaper")).premium);
        latest.getChildAt(0).findViewById(R.id.ivIsFavorite).performClick();
        // The heart icon writes through the app-wide helper, so isFavorite reads the same store.
        assertTrue(MyEdgeLiveWallApp.helper.isFavorite(first.id));
        home.findViewById(R.id.viewLatestMoreText).performClick();
        assertEquals(LatestWallpaperActivity.class.getName(), next().getComponent().getClassName());
        home.findViewById(R.id.viewPremiumMoreText).performClick();
        Category premium = (Category) next().getSerializableExtra("category");
        assertEquals(27, (int) premium.id);
        // The "more" shortcut builds a Category whose rank field holds the colour 0xFFFF4081.
        assertEquals(0xFFFF4081, premium.rank);
        // The three arrays line up by index; the Crayon view maps to "Cyan", and id 6 is not used,
        // so Pink is 7 and the ids run to 13.
        int[] views = {R.id.viewRedColor, R.id.viewYellowColor, R.id.viewGreenColor, R.id.viewBlackColor, R.id.viewWhiteColor, R.id.viewPinkColor,
                R.id.viewCrayonColor, R.id.viewOrangeColor, R.id.viewGreyColor, R.id.viewPurpleColor, R.id.viewBlueColor, R.id.viewBrownColor};
        String[] names = {"Red", "Yellow", "Green", "Black", "White", "Pink", "Cyan", "Orange", "Grey", "Purple", "Blue", "Brown"};
        int[] ids = {1, 2, 3, 4, 5, 7, 8, 9, 10, 11, 12, 13};
        for (int i = 0; i < views.length; i++) {
            home.findViewById(views[i]).performClick();
            Intent colour = next();
            assertEquals(ColorCategoryActivity.class.getName(), colour.getComponent().getClassName());
            assertEquals(names[i], colour.getStringExtra(ColorCategoryActivity.EXTRA_NAME));
            assertEquals(ids[i], colour.getIntExtra(ColorCategoryActivity.EXTRA_ID, 0));
        }
    }

    @Test
    public void wallpapersScreenStripGridAndPaging() throws Exception {
        ImageWallpaperActivity screen = (ImageWallpaperActivity) StartApp.start(new Intent(app, ImageWallpaperActivity.class));
        // page reaches 1 after the first grid page arrives, and the strip has cells once
        // categories load.
        until(() -> screen.page == 1 && screen.categoryListView.getChildCount() > 0);
        assertTrue(asked("category/all") && asked("wallpaper/random/0"));
        int paint = ((ColorDrawable) screen.categoryListView.getChildAt(0).findViewById(R.id.viewColorLayout).getBackground()).getColor();
        // The strip cell's background must be one of the colours in the androidcolors array,
        // whichever one was picked.
        assertTrue(Arrays.stream(app.getResources().getIntArray(R.array.androidcolors)).anyMatch(c -> c == paint));
        screen.categoryListView.getChildAt(0).performClick();
        assertEquals("Nature", ((Category) next().getSerializableExtra("category")).title);
        screen.wallpaperListView.scrollToPosition(7);
        until(() -> screen.wallpaperListView.findViewHolderForAdapterPosition(7) != null);
        // Adapter position 6 holds an ad holder with one ad view inside, and position 7 is back to
        // a wallpaper card.
        MixedWallpaperAdapter.AdViewHolder ad = (MixedWallpaperAdapter.AdViewHolder) screen.wallpaperListView.findViewHolderForAdapterPosition(6);
        assertEquals(1, ad.adContainer.getChildCount());
        assertTrue(screen.wallpaperListView.findViewHolderForAdapterPosition(7) instanceof MixedWallpaperAdapter.WallpaperCardViewHolder);
        scrollToEnd(screen);
        // Reaching the last cell asks for the next page, "wallpaper/random/1", and moves page to
        // 2.
        until(() -> screen.page == 2);
        assertTrue(asked("wallpaper/random/1"));
        for (int i = 0; i < screen.wallpapers.size(); i++) {
            // Indices 6, 13, 20 and so on are ad slots, marked loaded 0, while wallpapers are
            // marked 1.
            assertEquals(i % 7 == 6 ? 0 : 1, screen.wallpapers.get(i).loaded);
        }
        // 41 items run to index 40, so the ad slots are 6, 13, 20, 27 and 34, five in all, leaving
        // 36 wallpapers.
        assertEquals(36 + 5, screen.wallpapers.size());
    }

    @Test
    public void latestCategoryAndColourScreensPageAndRefresh() throws Exception {
        Category premium = new Category();
        premium.id = 27;
        premium.title = "Premium";
        Intent[] intents = {new Intent(app, LatestWallpaperActivity.class),
                new Intent(app, WallpaperCategoryActivity.class).putExtra("category", premium),
                ColorCategoryActivity.newIntent(app, "Red", 1)};
        String[] titles = {"Latest", "Premium", "Red"};
        // Each format takes the page number; page 1 is asked after scrolling to the end and page 0
        // again after a refresh.
        String[] calls = {"wallpaper/all/created/%d", "wallpaper/category/%d/27", "wallpaper/color/%d/1"};
        // Item counts expected once page 1 has loaded, for Latest, Premium and Red in that order.
        int[] sizes = {41, 5, 3};
        for (int i = 0; i < intents.length; i++) {
            Activity screen = StartApp.start(intents[i]);
            RecyclerView grid = screen.findViewById(R.id.listWallpaper);
            until(() -> grid.getChildCount() > 0);
            assertEquals(titles[i], ((Toolbar) screen.findViewById(R.id.viewToolBarLayout)).getTitle());
            scrollToEnd(screen);
            String nextPage = String.format(calls[i], 1);
            // The second page is done only when it was requested and the refresher has stopped
            // spinning.
            until(() -> asked(nextPage) && !((SwipeRefreshLayout) screen.findViewById(R.id.listRefresher)).isRefreshing());
            assertEquals(sizes[i], grid.getAdapter().getItemCount());
            // Clearing first means the page 0 request seen after the pull can only come from the
            // refresh.
            server.requests.clear();
            pull(screen);
            // The refresh shows a loading dialog, and its closing marks the reload as done.
            Dialog loading = ShadowDialog.getLatestDialog();
            until(() -> !loading.isShowing());
            assertTrue(asked(String.format(calls[i], 0)));
        }
    }

    @Test
    public void previewShowsTheWallpaperTogglesTheFavouriteAndSharesTheSavedFile() throws Exception {
        // Fetched straight through Retrofit, not through a screen, so the test has a real
        // wallpaper to open.
        Wallpaper wallpaper = fetch(1).get(0);
        // An empty file under the download name is enough for the preview to treat the wallpaper
        // as saved, so it shows "Set as" and never fetches the original.
        assertTrue(AppUtils.getDownloadFile(app, wallpaper.id + ".png").createNewFile());
        WallpaperPreviewActivity preview = preview(wallpaper);
        // The preview loads the image URL, not the original, and reports 360x640 for this
        // wallpaper.
        assertTrue(server.requests.contains("GET " + wallpaper.image));
        assertNotNull(preview.previewImage.getDrawable());
        assertEquals("360x640", preview.resolutionText.getText().toString());
        assertEquals(View.INVISIBLE, preview.premiumImage.getVisibility());
        assertEquals("Set as", preview.downloadText.getText().toString());
        preview.favoriteImage.performClick();
        assertTrue(MyEdgeLiveWallApp.helper.isFavorite(wallpaper.id));
        // Favourite is toggled twice, and the icon's resource shows the first tap switched it to
        // ic_favorite.
        assertEquals(R.drawable.ic_favorite, shadowOf(preview.favoriteImage.getDrawable()).getCreatedFromResId());
        preview.favoriteImage.performClick();
        assertFalse(MyEdgeLiveWallApp.helper.isFavorite(wallpaper.id));
        preview.shareImage.performClick();
        // Share opens a chooser that wraps an ACTION_SEND whose text ends with this package's
        // store details id.
        Intent share = next().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=" + app.getPackageName()));
        preview.downloadText.performClick();
        assertEquals(Intent.ACTION_ATTACH_DATA, ((Intent) next().getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        assertFalse(server.requests.contains("GET " + wallpaper.original));
    }

    @Test
    public void downloadSavesTheOriginalThenSetsOrShares() throws Exception {
        // Category 2 has no saved files, so both previews start on "Download": index 0 downloads
        // via the button and index 1 via share.
        List<Wallpaper> wallpapers = fetch(2);
        String[] actions = {Intent.ACTION_ATTACH_DATA, Intent.ACTION_SEND};
        for (int i = 0; i < 2; i++) {
            Wallpaper wallpaper = wallpapers.get(i);
            WallpaperPreviewActivity preview = preview(wallpaper);
            assertEquals("Download", preview.downloadText.getText().toString());
            (i == 0 ? preview.downloadText : preview.shareImage).performClick();
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            // The clock moves 300 ms before polling, and the dialog then closes once the download
            // completes.
            ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
            until(() -> !dialog.isShowing());
            assertTrue(server.requests.contains("GET " + wallpaper.original));
            // After a finished download, the dialog's bar reads 100 and a non-empty file is saved
            // under the id.
            assertEquals(100, ((ProgressBar) dialog.findViewById(R.id.prbDownloadProgress)).getProgress());
            assertTrue(AppUtils.getDownloadFile(app, wallpaper.id + ".png").length() > 0);
            assertEquals("Set as", preview.downloadText.getText().toString());
            // After saving, the first download starts the set-as chooser and the second the share
            // chooser.
            assertEquals(actions[i], ((Intent) next().getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        }
    }

    @Test
    public void premiumDownloadGoesThroughTheRewardAd() throws Exception {
        // Category 27 is the premium category, so the preview shows the premium badge.
        Wallpaper wallpaper = fetch(27).get(0);
        WallpaperPreviewActivity preview = preview(wallpaper);
        assertEquals(View.VISIBLE, preview.premiumImage.getVisibility());
        preview.downloadText.performClick();
        Dialog reward = ShadowDialog.getLatestDialog();
        assertTrue(reward instanceof PremiumDialog);
        // Watching the video closes the reward dialog and clears interstitialAd, and the download
        // dialog then opens in its place.
        reward.findViewById(R.id.watchVideo).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(reward.isShowing());
        assertNull(preview.interstitialAd);
        Dialog download = ShadowDialog.getLatestDialog();
        assertTrue(download.findViewById(R.id.prbDownloadProgress) != null && download.isShowing());
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        until(() -> !download.isShowing());
        // Once the download dialog closes, the premium file exists and the set-as chooser has
        // started.
        assertTrue(AppUtils.getDownloadFile(app, wallpaper.id + ".png").exists());
        assertEquals(Intent.ACTION_ATTACH_DATA, ((Intent) next().getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
    }
}
