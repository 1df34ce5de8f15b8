/*
 * Tests the video wallpaper engine under Robolectric, from a chosen clip to a muted or sounding
 * looping player. Before each test the picker's clip is stored and given a length in the shadow
 * media player. bind then creates the engine and gives it a surface in the order the system uses.
 * The tests check the player's source, state, looping and volume, and how running follows the
 * "actionsetlivewallpaper" broadcast. They also check that a lost surface releases the player, a
 * new surface starts another, and onDestroy leaves no receiver and no pending check callback.
 */
package com.dalrivel.borderlight.borderlightwallpaper.livewallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.SurfaceHolder;

import app.prefs.Constants;

import com.dalrivel.borderlight.borderlightwallpaper.R;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class MyVideoWallpaperServiceTest {
    final Context app = RuntimeEnvironment.getApplication();
    /**
     * The same URI string goes into Constants.text and into the shadow's media-info key, so the
     * data source the engine sets matches the registered info.
     */
    final String video = "android.resource://" + app.getPackageName() + "/" + R.raw.v2;

    @Before
    public void chooseVideo() {
        // As the picker leaves it; the host's player knows the clip as a 5 s video.
        Constants.text = video;
        // MediaInfo gets a 5000 ms duration and a preparation delay of 0, so preparation completes
        // as soon as the main looper is idled.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, Uri.parse(video)), new MediaInfo(5000, 0));
    }

    /**
     * onCreate must come before onSurfaceCreated, and the looper is idled afterwards so work the
     * engine posted, such as starting playback, has run before the test asserts.
     */
    MyVideoWallpaperService.VideoEngine bind() {
        MyVideoWallpaperService service = Robolectric.buildService(MyVideoWallpaperService.class).create().get();
        MyVideoWallpaperService.VideoEngine engine = (MyVideoWallpaperService.VideoEngine) service.onCreateEngine();
        engine.onCreate(engine.getSurfaceHolder());
        engine.onSurfaceCreated(engine.getSurfaceHolder());
        shadowOf(Looper.getMainLooper()).idle();
        return engine;
    }

    /**
     * Broadcasts reach the registered receiver on the main looper, so the looper is idled before
     * the caller reads running.
     */
    void send(String value) {
        app.sendBroadcast(new Intent("actionsetlivewallpaper").putExtra("actionStoplivewallpaper", value));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void playsTheChosenVideoMutedInALoopAndFollowsStopAndRun() {
        MyVideoWallpaperService.VideoEngine engine = bind();
        // Only the data source, state and volumes are read here, so the check is on how the engine
        // set up the player.
        ShadowMediaPlayer player = shadowOf(engine.mediaPlayer);
        assertEquals(DataSource.toDataSource(app, Uri.parse(video)), player.getDataSource());
        assertEquals(ShadowMediaPlayer.State.STARTED, player.getState());
        assertTrue(engine.mediaPlayer.isLooping());
        assertEquals(0f, player.getLeftVolume(), 0);
        assertEquals(0f, player.getRightVolume(), 0);

        // "stop" and "run" are the two extra values this test shows; each flips running.
        send("stop");
        assertFalse(engine.running);
        send("run");
        assertTrue(engine.running);
    }

    @Test
    public void unmuteFileGivesSoundAndALostSurfaceReleasesThePlayer() throws Exception {
        // An empty file named "unmute" in the files directory is enough for bind to produce volume
        // 1 instead of the 0 seen in the first test.
        assertTrue(new File(app.getFilesDir(), "unmute").createNewFile());
        MyVideoWallpaperService.VideoEngine engine = bind();
        assertEquals(1f, shadowOf(engine.mediaPlayer).getLeftVolume(), 0);

        // The shadow is taken before the surface goes, so it can still report END after the engine
        // has dropped its reference.
        ShadowMediaPlayer player = shadowOf(engine.mediaPlayer);
        SurfaceHolder holder = engine.getSurfaceHolder();
        engine.onSurfaceDestroyed(holder);
        assertEquals(ShadowMediaPlayer.State.END, player.getState());
        assertNull(engine.mediaPlayer);
        // The same holder is reused; a fresh surface builds a new player and starts it.
        engine.onSurfaceCreated(holder);
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(engine.mediaPlayer).getState());
        engine.onDestroy();
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers().isEmpty());
        assertFalse(engine.handler.hasCallbacks(engine.checkRunnable));
    }
}
