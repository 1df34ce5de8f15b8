/*
 * Draws the border-light effect as a live wallpaper by passing each frame's canvas to a
 * BorderLightRenderer that a BorderApplier configures from saved settings. Each engine starts a
 * handler loop in its constructor: it locks the surface canvas, draws, posts the canvas, and
 * reposts itself while running is true. pendingBackground makes the next drawn frame first reapply
 * shape, background, notch, speed/size and colours. It starts true and is set again by each start
 * broadcast. The "actionsetlivewallpaper" broadcast stops or restarts the loop, visibility changes
 * repost it, and surface size changes go to the renderer.
 */
package com.dalrivel.borderlight.borderlightwallpaper.livewallpaper;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Canvas;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;
import android.widget.Toast;

import app.wallpaper.border.BorderApplier;
import app.prefs.PrefsHelper;
import app.wallpaper.render.BorderLightRenderer;

public class MyWallpaperService extends WallpaperService {
    public MyWallpaperService() {
    }

    @Override
    public Engine onCreateEngine() {
        return new WallpaperEngine();
    }

    public class WallpaperEngine extends Engine {
        /**
         * Saved screen size read from preferences in the constructor and given to BorderApplier;
         * onSurfaceChanged uses its own parameters and does not update these.
         */
        public int width = 0, height = 0;

        public final android.os.Handler handler = new android.os.Handler();
        // Draws a frame roughly every 30 ms while running
        public final Runnable drawRunnable = new Runnable() {
            @Override
            public void run() {
                if (running) {
                    SurfaceHolder surfaceHolder = WallpaperEngine.this.getSurfaceHolder();
                    // lockCanvas returns null when the surface cannot be locked; the frame is then
                    // skipped, but the loop still reposts below.
                    Canvas canvas = surfaceHolder.lockCanvas();
                    if (canvas != null && renderer != null) {
                        // Applied on the drawing thread just before onDraw, so this frame already
                        // uses all five updates.
                        if (pendingBackground) {
                            borderApplier.applyShape("actionFinishlivewallpaper");

                            borderApplier.applyBackground();
                            borderApplier.applyNotch("actionFinishlivewallpaper");
                            borderApplier.applySpeedAndSize("actionFinishlivewallpaper");
                            borderApplier.applyColors("actionFinishlivewallpaper");
                            // Cleared so settings are reloaded once per start, not on every frame.
                            pendingBackground = false;
                        }
                        renderer.onDraw(canvas);
                    }
                    if (canvas != null) {
                        // Any exception from posting only shows a short toast, and the loop keeps
                        // going.
                        try {
                            surfaceHolder.unlockCanvasAndPost(canvas);
                        } catch (Exception e) {
                            Toast.makeText(MyWallpaperService.this.getApplicationContext(), "installation failed", Toast.LENGTH_SHORT).show();
                        }
                    }
                    // Removing before posting keeps at most one pending draw, even though the
                    // constructor, visibility changes and the receiver also post it.
                    handler.removeCallbacks(drawRunnable);
                    handler.postDelayed(drawRunnable, 30);
                }
            }
        };
        public PlaybackReceiver receiver;
        public BorderLightRenderer renderer;
        public BorderApplier borderApplier;

        public boolean running = true;

        public WallpaperEngine() {
            super();
            handler.removeCallbacks(drawRunnable);
            handler.post(drawRunnable);
            receiver = new PlaybackReceiver();
            MyWallpaperService.this.registerReceiver(receiver, new IntentFilter("actionsetlivewallpaper"));
            // The renderer must exist before BorderApplier, which takes it as an argument.
            renderer = new BorderLightRenderer(getApplicationContext());
            // Get navigation bar size
            @SuppressLint({"InternalInsetResource", "DiscouragedApi"}) int resourceId = MyWallpaperService.this.getResources().getIdentifier("navigation_bar_height", "dimen", "android");
            int navigationBarHeight = MyWallpaperService.this.getResources().getDimensionPixelSize(resourceId);

            // These preference values, not the surface size, set the dimensions BorderApplier
            // works with.
            width = PrefsHelper.getInt("width", getBaseContext());
            height = PrefsHelper.getInt("height", getBaseContext());
            borderApplier = new BorderApplier(renderer, getApplicationContext(), width, height);
        }

        @Override
        public void onCreate(SurfaceHolder surfaceHolder) {
            super.onCreate(surfaceHolder);
        }

        @Override
        public void onVisibilityChanged(boolean visible) {
            // Redraws at once whether the wallpaper is shown or hidden; running is not touched, so
            // a stopped loop stays stopped.
            handler.removeCallbacks(drawRunnable);
            handler.post(drawRunnable);
        }

        @Override
        public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            if (renderer != null) {
                // The renderer adapts to the new surface size before the next frame.
                renderer.onSizeChanged(width, height);
            }
            super.onSurfaceChanged(holder, format, width, height);
        }

        @Override
        public void onSurfaceDestroyed(SurfaceHolder holder) {
            super.onSurfaceDestroyed(holder);
            // Only cancels the pending frame; running stays true, so the next visibility change or
            // start broadcast restarts drawing.
            handler.removeCallbacks(drawRunnable);
        }

        public class PlaybackReceiver extends BroadcastReceiver {

            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent.getAction().equals("actionsetlivewallpaper")) {
                    // stop
                    if (intent.getStringExtra("actionStoplivewallpaper").equals("stop")) {
                        handler.removeCallbacks(drawRunnable);
                        running = false;
                    }
                    // else start
                    else {
                        // Makes the next frame reload all saved settings before drawing.
                        pendingBackground = true;

                        handler.removeCallbacks(drawRunnable);
                        handler.postDelayed(drawRunnable, 1);
                        running = true;
                    }
                }
            }
        }
        public boolean pendingBackground = true;


        @Override
        public void onDestroy() {
            super.onDestroy();
            // Matches the registration in the constructor.
            MyWallpaperService.this.unregisterReceiver(receiver);
        }
    }


}
