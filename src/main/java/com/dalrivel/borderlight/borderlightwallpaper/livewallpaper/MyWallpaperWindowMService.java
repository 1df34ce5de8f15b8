/*
 * Shows the border-light effect in a transparent, non-touchable overlay window instead of a
 * wallpaper. onCreate adds an inflated layout to the WindowManager, sized from the saved "width"
 * and "height" preferences, with MATCH_PARENT for any that is zero. Each start command
 * re-registers a receiver for "actionChangeWindowManager". It then either stops the service or
 * applies all settings in demo mode and resizes the window from the intent. The receiver reapplies
 * only the setting group named in the "ControlWindow" extra. Configuration changes swap width and
 * height for landscape and set the renderer's mirror flag.
 */
package com.dalrivel.borderlight.borderlightwallpaper.livewallpaper;

import android.annotation.SuppressLint;
import android.app.NotificationManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.View;
import android.view.WindowManager;

import com.dalrivel.borderlight.borderlightwallpaper.R;
import com.dalrivel.borderlight.borderlightwallpaper.views.EdgeLightView;

import app.prefs.PrefsHelper;

public class MyWallpaperWindowMService extends Service {


    /**
     * Looked up inside rootView in initView; the start command, the receiver and rotation handling
     * all go through its renderer and borderApplier.
     */
    public EdgeLightView edgeLightView;

    public WindowManager windowManager;
    public View rootView;
    public WindowManager.LayoutParams layoutParams;
    public WindowControlReceiver controlReceiver;
    /**
     * Portrait size of the window; onConfigurationChanged swaps these into layoutParams for
     * landscape.
     */
    public int width = 0, height = 0;


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // A zero saved size is replaced once with the current layout value, so rotations have a
        // base to swap. For example, if the saved width was 0, layoutParams.width is MATCH_PARENT,
        // so width becomes -1.
        if (width == 0) width = layoutParams.width;
        if (height == 0) height = layoutParams.height;
        int orientation = newConfig.orientation;

        // Example: with width 1080 and height 2400, landscape gives a 2400x1080 window and
        // portrait restores 1080x2400.
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            int rotation = windowManager.getDefaultDisplay().getRotation();
            // ROTATION_90 flips the view about its vertical axis; the other landscape rotation
            // leaves it unflipped.
            if (rotation == Surface.ROTATION_90) {
                edgeLightView.setRotationY(180);
            } else {
                edgeLightView.setRotationY(0);
            }
            layoutParams.width = height;
            layoutParams.height = width;
            edgeLightView.renderer.mirror = true;
        } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            layoutParams.width = width;
            layoutParams.height = height;
            edgeLightView.renderer.mirror = false;
            edgeLightView.setRotationY(0);
        }
        // Resizes the window that is already added, without re-adding it.
        windowManager.updateViewLayout(rootView, layoutParams);
    }


    @SuppressLint("WrongConstant")
    @Override
    public void onCreate() {
        super.onCreate();
        windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        initView();
    }

    @SuppressLint("WrongConstant")
    private void initView() {
        width = PrefsHelper.getInt("width", getBaseContext());
        height = PrefsHelper.getInt("height", getBaseContext());
        Log.d("duongcv", "initView: " + width + " :" + height);
        // Inflated with a null parent because the overlay window added below is its container.
        rootView = LayoutInflater.from(this).inflate(R.layout.layout_windowmananger, null);

        layoutParams = new WindowManager.LayoutParams();
        if (width != 0) {
            layoutParams.width = width;
        } else layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        if (height != 0) {
            layoutParams.height = height;
        } else layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;

        // Non-interactive overlay drawn above other windows
        layoutParams.gravity = Gravity.TOP;
        layoutParams.format = PixelFormat.TRANSPARENT;
        // From Android O, apps must use TYPE_APPLICATION_OVERLAY for such windows; older releases
        // use the system-error type.
        layoutParams.type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_SYSTEM_ERROR;
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS;
        rootView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY |
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        // The framework always runs onCreate before onStartCommand, so edgeLightView is set before
        // any start command or broadcast uses it.
        windowManager.addView(rootView, layoutParams);
        edgeLightView = rootView.findViewById(R.id.edvLightColorWindow);
        Log.d("duongcv", "onCreate: service");
    }

    @SuppressLint("WrongConstant")
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A receiver is registered on every start command; the previous one is unregistered first,
        // so onDestroy unregisters the only one.
        if (controlReceiver != null) unregisterReceiver(controlReceiver);
        controlReceiver = new WindowControlReceiver();
        registerReceiver(controlReceiver, new IntentFilter("actionChangeWindowManager"));
        // After the system restarts this sticky service the intent is null; then only the receiver
        // is registered.
        if (intent != null) {
            if (intent.getAction() != null) {
                // stopSelf leads to onDestroy, which removes the overlay and unregisters the
                // receiver registered just above.
                if ("test.action.stop".equals(intent.getAction())) {
                    stopForeground(true);
                    stopSelf();
                } else {
                    // Any action except stop applies all saved settings in demo mode, then resizes
                    // the window to the sizes in the intent, defaulting to 1080x1920.
                    // The flag lets the editor's change broadcasts reach this overlay.
                    PrefsHelper.putBoolean("ChangeWindowManager", true, this);
                    edgeLightView.setShape("actionDemolivewallpaper");
                    edgeLightView.borderApplier.applyColors("actionDemolivewallpaper");
                    edgeLightView.borderApplier.applyNotch("actionDemolivewallpaper");
                    edgeLightView.borderApplier.applySpeedAndSize("actionDemolivewallpaper");
                    edgeLightView.borderApplier.applySpeedAndSize("actionDemolivewallpaper");
                    edgeLightView.borderApplier.applySpeedAndSize("actionDemolivewallpaper");
                    // Example: an intent carrying only width 720 gives a 720x1920 window.
                    layoutParams.width = intent.getIntExtra("width", 1080);
                    layoutParams.height = intent.getIntExtra("height", 1920);
                    windowManager.updateViewLayout(rootView, layoutParams);
                }
            }
        }
        // Asks the system to recreate the service after it is killed, with a null intent.
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; the service is driven only by start commands and broadcasts.
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        windowManager.removeView(rootView);
        unregisterReceiver(controlReceiver);
    }

    public class WindowControlReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("actionChangeWindowManager")) {
                // A missing extra is ignored. An unknown non-null value reapplies colours,
                // speed/size and notch together.
                String controlType = intent.getStringExtra("ControlWindow");
                if (controlType != null) {
                    if (controlType.equals("Color")) {
                        edgeLightView.borderApplier.applyColors("actionDemolivewallpaper");
                    } else if (controlType.equals("Border")) {
                        edgeLightView.borderApplier.applySpeedAndSize("actionDemolivewallpaper");
                        edgeLightView.borderApplier.applySpeedAndSize("actionDemolivewallpaper");
                        edgeLightView.borderApplier.applySpeedAndSize("actionDemolivewallpaper");
                    } else if (controlType.equals("Notch")) {
                        edgeLightView.borderApplier.applyNotch("actionDemolivewallpaper");
                    } else {
                        edgeLightView.borderApplier.applyColors("actionDemolivewallpaper");
                        edgeLightView.borderApplier.applySpeedAndSize("actionDemolivewallpaper");
                        edgeLightView.borderApplier.applySpeedAndSize("actionDemolivewallpaper");
                        edgeLightView.borderApplier.applySpeedAndSize("actionDemolivewallpaper");
                        edgeLightView.borderApplier.applyNotch("actionDemolivewallpaper");
                    }
                    // The shape is reapplied after every non-null control value, whichever group
                    // was updated.
                    edgeLightView.setShape("actionDemolivewallpaper");
                }
            }
        }
    }
}
