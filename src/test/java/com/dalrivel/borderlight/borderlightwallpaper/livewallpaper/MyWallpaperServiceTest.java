/*
 * Tests the border wallpaper engine: it draws from the "finish_"-prefixed prefs through a
 * BorderLightRenderer. While running, the renderer's rotation advances on the main looper. A "run"
 * broadcast reloads the prefs and "stop" freezes the animation. finish_background picks the
 * background: 0 fills it with finish_backgroundcolor, 1 takes the system wallpaper and 2 loads the
 * file at finish_backgroundlink. The SystemWallpaper shadow is registered for the whole class so
 * mode 1 can see a bitmap the test set. bind follows the system's call order and is static, so one
 * test can bind several engines.
 */
package com.dalrivel.borderlight.borderlightwallpaper.livewallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

import app.prefs.PrefsHelper;
import com.dalrivel.borderlight.borderlightwallpaper.StartApp;
import app.wallpaper.render.BorderLightRenderer;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWallpaperManager;
import org.robolectric.util.ReflectionHelpers;

/**
 * xhdpi fixes the display density of the host; the surface size itself comes from onSurfaceChanged
 * in bind.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xhdpi", shadows = MyWallpaperServiceTest.SystemWallpaper.class)
public class MyWallpaperServiceTest {
    final Context app = RuntimeEnvironment.getApplication();

    /** Robolectric keeps the bitmap set as wallpaper but getDrawable gives null; the system gives it. */
    @Implements(WallpaperManager.class)
    public static class SystemWallpaper extends ShadowWallpaperManager {
        @Implementation
        protected Drawable getDrawable() {
            // Returns null until a test calls setBitmap, which the first assertion of the
            // background test relies on.
            Bitmap bitmap = getBitmap(WallpaperManager.FLAG_SYSTEM);
            return bitmap == null ? null : new BitmapDrawable(bitmap);
        }
    }

    /** Binds the wallpaper as the system does: engine, surface 1080x1920 allowed to draw, shown. */
    static MyWallpaperService.WallpaperEngine bind() {
        MyWallpaperService service = Robolectric.buildService(MyWallpaperService.class).create().get();
        MyWallpaperService.WallpaperEngine engine = (MyWallpaperService.WallpaperEngine) service.onCreateEngine();
        SurfaceHolder holder = engine.getSurfaceHolder();
        // The field is private to the framework's Engine, so reflection sets it, and it is set
        // before onCreate so it already holds on the first draw.
        ReflectionHelpers.setField(WallpaperService.Engine.class, engine, "mDrawingAllowed", true);
        engine.onCreate(holder);
        engine.onSurfaceCreated(holder);
        // This 1080 px width is what the background bitmap is sized to, as checked further down.
        engine.onSurfaceChanged(holder, PixelFormat.RGBA_8888, 1080, 1920);
        engine.onVisibilityChanged(true);
        shadowOf(Looper.getMainLooper()).idle();
        return engine;
    }

    void run(String value) {
        app.sendBroadcast(new Intent("actionsetlivewallpaper").putExtra("actionStoplivewallpaper", value));
        // Delivers the broadcast but moves the clock by only 1 ms, so the animation barely
        // advances while the receiver runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
    }

    @Test
    public void drawsTheFinishSettingsAndFollowsRunAndStop() {
        PrefsHelper.putString(app, "finish_shape", "imgbg3");
        PrefsHelper.putString(app, "finish_color1", "#123456");
        PrefsHelper.putString(app, "finish_color5", "#654321");
        PrefsHelper.putInt("finish_size", 40, app);
        PrefsHelper.putInt("finish_speed", 5, app);
        PrefsHelper.putInt("finish_top", 30, app);
        PrefsHelper.putBoolean("finish_checknotch", true, app);
        PrefsHelper.putInt("finish_notchtop", 120, app);
        PrefsHelper.putInt("finish_background", 0, app);
        PrefsHelper.putString(app, "finish_backgroundcolor", "#00FF00");
        MyWallpaperService.WallpaperEngine engine = bind();
        BorderLightRenderer r = engine.renderer;
        assertEquals("imgbg3", r.style);
        // colors[0] and colors[6] both hold finish_color1 and colors[3] holds finish_color5, each
        // read as an opaque ARGB int.
        assertEquals(0xFF123456, r.colors[0]);
        assertEquals(0xFF654321, r.colors[3]);
        assertEquals(0xFF123456, r.colors[6]);
        assertEquals(40f, r.mStrokeRadius, 0);
        assertEquals(5f, r.mRotationSpeed, 0);
        assertEquals(30, r.topPadding);
        // With finish_checknotch true, isDashed is expected to be set, and r1 takes
        // finish_notchtop.
        assertTrue(r.isDashed);
        assertEquals(120, r.r1);
        assertEquals(1080, r.background.getWidth());
        // Mode 0 fills the surface-sized background with finish_backgroundcolor, so any pixel
        // reads green.
        assertEquals(Color.GREEN, r.background.getPixel(5, 5));
        float rotation = r.rotation;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(90));
        // The expected gain of 15 is three times the speed of 5 within 90 ms of looper time.
        assertEquals(rotation + 15, r.rotation, 0);

        PrefsHelper.putString(app, "finish_color1", "#0000FF");
        // The engine rereads the prefs on "run", which is how the new colour1 reaches colors[0].
        run("run");
        assertEquals(Color.BLUE, r.colors[0]);

        run("stop");
        assertFalse(engine.running);
        rotation = r.rotation;
        // A full second of looper time with the same rotation shows that no frame step is left
        // pending after "stop".
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(rotation, r.rotation, 0);
    }

    @Test
    public void backgroundIsTheSystemWallpaperOrTheImageFileWhenThereIsOne() throws Exception {
        PrefsHelper.putInt("finish_background", 1, app);
        // Mode 1 with no system wallpaper set yields a null background rather than a fallback
        // colour.
        assertNull(bind().renderer.background);
        Bitmap wallpaper = Bitmap.createBitmap(40, 60, Bitmap.Config.ARGB_8888);
        wallpaper.eraseColor(Color.BLUE);
        WallpaperManager.getInstance(app).setBitmap(wallpaper);
        // Each bind creates a new engine, and this one reads the 40x60 blue bitmap through the
        // shadow's getDrawable.
        assertEquals(Color.BLUE, bind().renderer.background.getPixel(5, 5));

        PrefsHelper.putInt("finish_background", 2, app);
        File file = new File(app.getCacheDir(), "photo.png");
        // The path is stored before the file is written; the engine reads it only when bind runs.
        PrefsHelper.putString(app, "finish_backgroundlink", file.getPath());
        try (FileOutputStream out = new FileOutputStream(file)) {
            wallpaper.eraseColor(Color.RED);
            wallpaper.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // r is final so the polling lambda can read its background field until the decoded image
        // arrives.
        BorderLightRenderer r = bind().renderer;
        // Glide decodes the file on its own threads and hands the bitmap over on the main looper.
        StartApp.until(() -> r.background != null);
        assertEquals(Color.RED, r.background.getPixel(5, 5));
    }
}
