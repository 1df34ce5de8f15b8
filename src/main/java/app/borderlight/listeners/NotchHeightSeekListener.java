/*
 * Stores each notch-height bar value in preferences and in MainActivity.notchHeight without
 * limits. It then redraws the notch with all six current notch values and broadcasts a "Notch"
 * change when ChangeWindowManager is true.
 */
package app.borderlight.listeners;

import android.content.Intent;
import android.widget.SeekBar;

import app.prefs.PrefsHelper;
import com.dalrivel.borderlight.borderlightwallpaper.Activity.MainActivity;

public class NotchHeightSeekListener implements SeekBar.OnSeekBarChangeListener {

    public final MainActivity activity;

    public NotchHeightSeekListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

        //Change notch height

        PrefsHelper.putInt("notchheight", progress, activity);
        activity.notchHeight = progress;
        activity.edgeLightView.setNotch(activity.checkNotch, activity.notchTopWidth, activity.notchBottomWidth, activity.notchHeight, activity.notchRadiusTop, activity.notchRadiusBottom);

        // FinishSettingsToggleListener clears ChangeWindowManager when it stops
        // MyWallpaperWindowMService, so this broadcast goes out only while that flag stays set.
        if (PrefsHelper.getBoolean("ChangeWindowManager", activity)) {
            Intent intentControl = new Intent("actionChangeWindowManager");
            intentControl.putExtra("ControlWindow", "Notch");
            activity.sendBroadcast(intentControl);
        }

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
