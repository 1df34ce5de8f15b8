/*
 * Drives the live-wallpaper video picker on Robolectric's paused main looper and advances fake
 * time in steps, to see what exists before and after the activity's delayed load. The first test
 * reaches the picker from the home card, then taps a row to check the wallpaper chooser intent and
 * the chosen video's URI. The second closes the picker early and checks that nothing loads
 * afterwards.
 */
package com.dalrivel.borderlight.borderlightwallpaper.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import app.prefs.Constants;

import com.dalrivel.borderlight.borderlightwallpaper.R;
import com.dalrivel.borderlight.borderlightwallpaper.StartApp;
import com.dalrivel.borderlight.borderlightwallpaper.livewallpaper.MyVideoWallpaperService;
import com.dalrivel.borderlight.borderlightwallpaper.wallpapers.ui.activity.HomeActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
public class SetWallVideoActivityTest {

    @Test
    public void homeCardListsTheVideosAfterTheWaitATapOpensTheChooserBackCloses() throws Exception {
        // Starts the local test server through StartApp.serve, so the home screen's network calls
        // get answers.
        StartApp.serve();
        Application app = RuntimeEnvironment.getApplication();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.cv_live_wallpapers).performClick();
        // The card's click only records an intent and does not start the activity, so the picker
        // is built from that recorded intent.
        SetWallVideoActivity picker = Robolectric.buildActivity(SetWallVideoActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        // At 3.5 s the list still has no adapter; another 0.5 s, 4 s in all, must close the
        // loading dialog and bring in all 29 videos.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3500));
        assertNull(picker.recyclerView.getAdapter());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertFalse(SetWallVideoActivity.loadingDialog.isShowing());
        assertEquals(29, picker.recyclerView.getAdapter().getItemCount());

        // Index 1 is the second row. Its tap should store that video's raw-resource URI in
        // Constants.text and ask the system to switch to MyVideoWallpaperService.
        picker.recyclerView.getChildAt(1).performClick();
        Intent chooser = shadowOf(app).getNextStartedActivity();
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, chooser.getAction());
        assertEquals(new ComponentName(app, MyVideoWallpaperService.class),
                chooser.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));
        assertEquals("android.resource://" + app.getPackageName() + "/" + R.raw.v2, Constants.text);
        picker.onBackPressed();
        assertTrue(picker.isFinishing());
    }

    @Test
    public void closingBeforeTheWaitLeavesNoDialogOrTimer() {
        ActivityController<SetWallVideoActivity> controller = Robolectric.buildActivity(SetWallVideoActivity.class).setup();
        SetWallVideoActivity picker = controller.get();
        // The picker closes at 1 s, well before the 4 s load. The extra 4 s of idling then lets
        // any timer left behind fire, and the adapter stays null only if none did.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        controller.pause().stop().destroy();
        assertFalse(picker.progressDialog.isShowing() || SetWallVideoActivity.loadingDialog.isShowing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4000));
        assertNull(picker.videoAdapter);
    }
}
