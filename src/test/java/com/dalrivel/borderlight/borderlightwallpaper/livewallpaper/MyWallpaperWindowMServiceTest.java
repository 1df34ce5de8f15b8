/*
 * Tests the overlay service that draws the editor's live border in a window over other apps. The
 * service is started with width and height extras. It marks ChangeWindowManager in the prefs and
 * adds one TYPE_APPLICATION_OVERLAY view, sized from the stored editor size. Its renderer takes
 * the prefs without the "finish_" prefix. An "actionChangeWindowManager" broadcast names one part
 * in ControlWindow, and only that part is reapplied. A rotation swaps the window's size and
 * mirrors the border. Stopping removes the overlay and its receiver. The Before method stores the
 * editor's prefs for every test, and the controller field lets tests send more start commands and
 * destroy the service.
 */
package com.dalrivel.borderlight.borderlightwallpaper.livewallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Looper;
import android.view.Surface;
import android.view.View;
import android.view.WindowManager;

import app.prefs.PrefsHelper;
import com.dalrivel.borderlight.borderlightwallpaper.Activity.MainActivityTest;
import app.wallpaper.render.BorderLightRenderer;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

@RunWith(RobolectricTestRunner.class)
public class MyWallpaperWindowMServiceTest {
    final Context app = RuntimeEnvironment.getApplication();
    /**
     * Taken from the application context; its shadow lists every view the service has added.
     */
    final WindowManager windowManager = (WindowManager) app.getSystemService(Context.WINDOW_SERVICE);
    /**
     * Kept as a field so tests can send later start commands and destroy the service they started.
     */
    ServiceController<MyWallpaperWindowMService> controller;

    @Before
    public void editorPrefs() {
        // What the editor leaves: its preview size and the live (non-finish) settings.
        PrefsHelper.putInt("width", 700, app);
        PrefsHelper.putInt("height", 1500, app);
        PrefsHelper.putString(app, "shape", "imgbg3");
        PrefsHelper.putString(app, "color1", "#123456");
        PrefsHelper.putInt("size", 40, app);
        PrefsHelper.putInt("notchtop", 120, app);
    }

    MyWallpaperWindowMService start() {
        // The extras carry the same 700x1500 size as the stored prefs, so the first test cannot
        // tell which source was used; the no-stored-size test separates them.
        controller = Robolectric.buildService(MyWallpaperWindowMService.class,
                new Intent("start").putExtra("width", 700).putExtra("height", 1500));
        // startCommand with start id 1 runs onStartCommand, which is where the overlay is added.
        return controller.create().startCommand(0, 1).get();
    }

    List<View> overlays() {
        // Lists the views currently added through this WindowManager, which is how overlay count
        // and removal are checked.
        return ((ShadowWindowManagerImpl) Shadow.extract(windowManager)).getViews();
    }

    void change(String part) {
        app.sendBroadcast(new Intent("actionChangeWindowManager").putExtra("ControlWindow", part));
        // The receiver runs on the main looper, so idling is needed before the renderer reflects
        // the change.
        shadowOf(Looper.getMainLooper()).idle();
    }

    void rotate(int orientation, MyWallpaperWindowMService service) {
        // Copies the current configuration so only the orientation differs, then calls the service
        // directly with it.
        Configuration config = new Configuration(app.getResources().getConfiguration());
        config.orientation = orientation;
        service.onConfigurationChanged(config);
    }

    @Test
    public void showsTheEditorsBorderOverOtherAppsUntilStopped() {
        MyWallpaperWindowMService service = start();
        assertTrue(PrefsHelper.getBoolean("ChangeWindowManager", app));
        assertEquals(1, overlays().size());
        View root = overlays().get(0);
        assertEquals(service.edgeLightView.getRootView(), root);
        // This same object is read again after rotation, so the swap to 1500x700 is made on it in
        // place.
        WindowManager.LayoutParams params = (WindowManager.LayoutParams) root.getLayoutParams();
        assertEquals(700, params.width);
        assertEquals(1500, params.height);
        assertEquals(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY, params.type);
        BorderLightRenderer r = service.edgeLightView.renderer;
        assertEquals("imgbg3", r.style);
        assertEquals(0xFF123456, r.colors[0]);
        assertEquals(40f, r.mStrokeRadius, 0);

        PrefsHelper.putString(app, "color1", "#654321");
        change("Color");
        // Only the colour changed pref is pushed through; the renderer object stays the same
        // instance.
        assertEquals(0xFF654321, r.colors[0]);

        rotate(Configuration.ORIENTATION_LANDSCAPE, service);
        assertEquals(1500, params.width);
        assertEquals(700, params.height);
        assertTrue(r.mirror);

        // An intent with action "test.action.stop" makes the service call stopSelf, but the
        // overlay stays until destroy runs.
        controller.withIntent(new Intent("test.action.stop")).startCommand(0, 2);
        assertTrue(shadowOf(service).isStoppedBySelf());
        controller.destroy();
        assertTrue(overlays().isEmpty());
    }

    @Test
    public void eachChangeReappliesOnlyItsPart() {
        BorderLightRenderer r = start().edgeLightView.renderer;
        PrefsHelper.putString(app, "color1", "#654321");
        PrefsHelper.putInt("size", 20, app);
        PrefsHelper.putInt("notchtop", 90, app);
        // Colour, size and notch prefs all changed, yet "Notch" updates only r1, so colour and
        // stroke keep their first values.
        change("Notch");
        assertEquals(90, r.r1);
        assertEquals(0xFF123456, r.colors[0]);
        assertEquals(40f, r.mStrokeRadius, 0);
        change("Border");
        assertEquals(20f, r.mStrokeRadius, 0);
        assertEquals(0xFF123456, r.colors[0]);
        PrefsHelper.putInt("size", 10, app);
        PrefsHelper.putInt("notchtop", 60, app);
        // A broadcast with no ControlWindow extra leaves the colour as it was even though color1
        // was changed.
        app.sendBroadcast(new Intent("actionChangeWindowManager"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0xFF123456, r.colors[0]);
        // "All" applies every stored value at once: colour #654321, size 10 and notch 60.
        change("All");
        assertEquals(0xFF654321, r.colors[0]);
        assertEquals(10f, r.mStrokeRadius, 0);
        assertEquals(60, r.r1);
    }

    @Test
    public void rotationWithNoStoredSizeSwapsTheStartSizeMirrorsAndPortraitRestores() {
        // Started before the editor ever saved its preview size.
        MainActivityTest.prefs().edit().remove("width").remove("height").commit();
        MyWallpaperWindowMService service = start();
        // Display rotation 90 shows up as a 180 degree rotationY on the border view in landscape.
        shadowOf(windowManager.getDefaultDisplay()).setRotation(Surface.ROTATION_90);
        rotate(Configuration.ORIENTATION_LANDSCAPE, service);
        assertEquals(180f, service.edgeLightView.getRotationY(), 0);
        assertEquals(1500, service.layoutParams.width);
        assertEquals(700, service.layoutParams.height);
        // Portrait sets rotationY back to 0, clears mirror and restores the 700x1500 order.
        rotate(Configuration.ORIENTATION_PORTRAIT, service);
        assertEquals(0f, service.edgeLightView.getRotationY(), 0);
        assertFalse(service.edgeLightView.renderer.mirror);
        assertEquals(700, service.layoutParams.width);
        assertEquals(1500, service.layoutParams.height);
    }

    @Test
    public void everyStartKeepsOneReceiverAndStoppingRemovesIt() {
        start();
        // Start ids 2 and 3 repeat onStartCommand on the same service; the count of 1 shows no
        // receiver is added again.
        controller.startCommand(0, 2);
        controller.startCommand(0, 3);
        assertEquals(1, shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers().size());
        controller.destroy();
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers().isEmpty());
    }
}
