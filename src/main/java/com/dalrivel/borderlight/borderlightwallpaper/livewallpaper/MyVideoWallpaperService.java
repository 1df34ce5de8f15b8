/*
 * Plays the video at a stored path or URI as the live wallpaper. Each engine reads the path once
 * in its constructor. Each surface creation builds a new MediaPlayer on that surface, loops the
 * video, and mutes it unless a marker file exists in the app's files directory. Surface
 * destruction stops and releases the player, so playback follows the surface's lifetime. An
 * "actionsetlivewallpaper" broadcast sets a running flag and a self-reposting handler task; an
 * extra "actionStoplivewallpaper" equal to "stop" halts them and any other value restarts them.
 */
package com.dalrivel.borderlight.borderlightwallpaper.livewallpaper;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.MediaPlayer;
import android.net.Uri;
import android.service.wallpaper.WallpaperService;
import android.util.Log;
import android.view.Surface;
import android.view.SurfaceHolder;

import app.prefs.Constants;

import java.io.File;
import java.io.IOException;

/**
 * Wallpaper service that plays the video at Constants.text, looping, on the wallpaper
 * surface.
 */
public class MyVideoWallpaperService extends WallpaperService {
    public MyVideoWallpaperService() {
    }


    /**
     * Creates the engine that plays the video wallpaper.
     */
    @Override
    public Engine onCreateEngine() {
        // Each call returns a new engine, which registers its own receiver in its constructor.
        return new VideoEngine();
    }


    /**
     * Engine that plays a looping video on the wallpaper surface.
     */
    public class VideoEngine extends Engine {
        /**
         * Created in onSurfaceCreated and set to null in onSurfaceDestroyed, so it is non-null
         * only while a surface exists.
         */
        public MediaPlayer mediaPlayer;
        public PlaybackReceiver receiver;
        public String videoPath;
        public Uri videoUri;
        public boolean running = true;
        /**
         * While running is true this only reposts itself 30 ms later; removing pending copies
         * first keeps at most one in the queue.
         */
        public final Runnable checkRunnable = new Runnable() {
            @Override
            public void run() {
                if (VideoEngine.this.running) {
                    handler.removeCallbacks(checkRunnable);
                    handler.postDelayed(checkRunnable, 30);
                }
            }
        };
        /**
         * A no-argument Handler uses the looper of the thread that constructs the engine, so
         * checkRunnable runs on that thread.
         */
        public final android.os.Handler handler = new android.os.Handler();

        public VideoEngine() {
            super();
            handler.removeCallbacks(checkRunnable);
            handler.post(checkRunnable);
            receiver = new PlaybackReceiver();
            // The receiver lives as long as the engine and is unregistered in onDestroy.
            MyVideoWallpaperService.this.registerReceiver(receiver, new IntentFilter("actionsetlivewallpaper"));
            // The path is read once per engine, so a later change to Constants.text takes
            // effect only for a new engine.
            videoPath = Constants.text;
        }

        @Override
        public void onCreate(SurfaceHolder surfaceHolder) {
            super.onCreate(surfaceHolder);
        }


        @Override
        public void onSurfaceDestroyed(SurfaceHolder holder) {
            super.onSurfaceDestroyed(holder);
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            mediaPlayer.release();
            mediaPlayer = null;
        }


        @Override
        public void onSurfaceCreated(SurfaceHolder holder) {
            super.onSurfaceCreated(holder);

            // A new player for each surface, because the previous one was released when its
            // surface was destroyed.
            mediaPlayer = new MediaPlayer();
            Surface surface = holder.getSurface();
            mediaPlayer.setSurface(surface);

            videoUri = Uri.parse(videoPath);

            try {
                // reset puts the player in the idle state that setDataSource needs; prepare then
                // blocks until the source is ready, so start follows only after that.
                mediaPlayer.reset();
                mediaPlayer.setDataSource(getApplicationContext(), videoUri);
                mediaPlayer.setLooping(true);
                mediaPlayer.prepare();
                mediaPlayer.start();

                // Sound is only enabled when the "unmute" marker file exists
                File storeUnMute = new File(getFilesDir() + "/unmute");
                Log.i("abvv", "file : " + storeUnMute);
                if (storeUnMute.exists()) {
                    mediaPlayer.setVolume(1, 1);
                } else {
                    mediaPlayer.setVolume(0, 0);
                }


            } catch (IOException e) {
                // On a missing or unreadable source the player stays created but not started, and
                // the error is only printed.
                e.printStackTrace();
            }

            Log.i("abvv", "strUri : " + videoUri);
        }


        public class PlaybackReceiver extends BroadcastReceiver {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent.getAction().equals("actionsetlivewallpaper")) {
                    // Any extra value other than "stop" restarts the check loop after 1 ms.
                    if (intent.getStringExtra("actionStoplivewallpaper").equals("stop")) {
                        handler.removeCallbacks(checkRunnable);
                        running = false;

                    } else {
                        handler.removeCallbacks(checkRunnable);
                        handler.postDelayed(checkRunnable, 1);
                        running = true;
                    }
                }
            }
        }

        @Override
        public void onDestroy() {
            super.onDestroy();
            // The player is already null here if the surface was destroyed first.
            if (mediaPlayer != null) {
                mediaPlayer.release();
            }
            // Matches the registration in the constructor.
            MyVideoWallpaperService.this.unregisterReceiver(receiver);
            handler.removeCallbacks(checkRunnable);
        }
    }
}
