/*
 * Robolectric edge-case tests for the downloaded-files flows: which file names the home row
 * accepts, and hiding the row when it is empty. They also cover how the home row, the full list
 * and the offline preview react when a file vanishes from disk after it was listed, with the load
 * failure and the delete failure each shown as its own toast.
 */
package com.dalrivel.borderlight.borderlightwallpaper.wallpapers.ui.activity;

import static com.dalrivel.borderlight.borderlightwallpaper.StartApp.until;
import static com.dalrivel.borderlight.borderlightwallpaper.wallpapers.ui.activity.OfflineJobsTest.answer;
import static com.dalrivel.borderlight.borderlightwallpaper.wallpapers.ui.activity.OfflineJobsTest.png;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dalrivel.borderlight.borderlightwallpaper.R;
import com.dalrivel.borderlight.borderlightwallpaper.StartApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;

/**
 * The rules and error paths the downloaded-files jobs rest on.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
public class OfflineRulesTest extends GalleryHost {

    @Test
    public void homeRowTakesOnlyPngFilesAndHidesWhenThereAreNone() throws Exception {
        // Built with a controller so the activity can be stopped and restarted, which the
        // assertions show makes home read the download folder again.
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class, new Intent(app, HomeActivity.class)).setup();
        HomeActivity home = controller.get();
        assertEquals(View.GONE, home.downloadCard.getVisibility());
        // Neither an uppercase .PNG nor a .jpg counts, so the card stays hidden after the reload.
        png("1.PNG");
        png("2.jpg");
        controller.pause().stop().restart().start().resume();
        assertEquals(View.GONE, home.downloadCard.getVisibility());
        File only = png("3.png");
        controller.pause().stop().restart().start().resume();
        assertEquals(View.VISIBLE, home.downloadCard.getVisibility());
        // Only the lowercase .png is listed, by its absolute path.
        assertEquals(List.of(only.getAbsolutePath()), home.downloadedPaths);
        RecyclerView row = home.findViewById(R.id.viewDownloadWallpaperListView);
        until(() -> row.getChildCount() == 1);
        // Deleting the only file empties the list and hides the card again.
        row.getChildAt(0).findViewById(R.id.ivIsDelete).performClick();
        answer("Delete!!", DialogInterface.BUTTON_POSITIVE);
        assertEquals(View.GONE, home.downloadCard.getVisibility());
    }

    @Test
    public void aFileAlreadyGoneFailsToLoadAndToDeleteWithAToast() throws Exception {
        File gone = png("4.png");
        HomeActivity home = (HomeActivity) StartApp.start(new Intent(app, HomeActivity.class));
        DownloadedActivity all = (DownloadedActivity) StartApp.start(new Intent(app, DownloadedActivity.class));
        // The file is removed from disk after both screens have listed it.
        assertTrue(gone.delete());
        // Both lists go through the same delete. The confirmation goes through, but the missing
        // file brings a toast and the row stays, leaving a count of 1.
        for (Activity screen : new Activity[]{home, all}) {
            RecyclerView list = screen.findViewById(screen == home ? R.id.viewDownloadWallpaperListView : R.id.listWallpaper);
            list.getChildAt(0).findViewById(R.id.ivIsDelete).performClick();
            answer("Delete!!", DialogInterface.BUTTON_POSITIVE);
            assertEquals("Something Went Wrong", ShadowToast.getTextOfLatestToast());
            assertEquals(1, list.getAdapter().getItemCount());
            // Reset so that each pass of the loop checks its own toast.
            ShadowToast.reset();
        }
        // Home still shows its card because the failed delete kept the entry.
        assertEquals(View.VISIBLE, home.downloadCard.getVisibility());
        OfflinePreviewActivity preview = (OfflinePreviewActivity) StartApp.start(
                new Intent(app, OfflinePreviewActivity.class).putExtra("wallpaper", gone.getAbsolutePath()));
        until(() -> preview.progressBar.getVisibility() == View.GONE);
        // Loading the missing file fails with a lowercase toast, while the delete failure uses
        // different capitalisation.
        assertEquals("Something went wrong", ShadowToast.getTextOfLatestToast());
        preview.deleteImage.performClick();
        // Answering No keeps the preview open. Answering Yes fails to delete, shows the delete
        // toast and also keeps the preview open.
        answer("Delete!!", DialogInterface.BUTTON_NEGATIVE);
        assertFalse(preview.isFinishing());
        preview.deleteImage.performClick();
        answer("Delete!!", DialogInterface.BUTTON_POSITIVE);
        assertEquals("Something Went Wrong", ShadowToast.getTextOfLatestToast());
        assertFalse(preview.isFinishing());
    }
}
