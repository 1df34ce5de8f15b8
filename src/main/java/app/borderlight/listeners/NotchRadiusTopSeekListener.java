/*
 * Stores the top-radius bar value directly in preferences and in MainActivity.notchRadiusTop, with
 * no check against the top width. It then redraws the notch and, when ChangeWindowManager is true,
 * broadcasts a "Notch" change.
 */
package app.borderlight.listeners;

import android.content.Intent;
import android.widget.SeekBar;

import app.prefs.PrefsHelper;
import com.dalrivel.borderlight.borderlightwallpaper.Activity.MainActivity;

public class NotchRadiusTopSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final MainActivity activity;

    public NotchRadiusTopSeekListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

        //Change notch top corner radius
        PrefsHelper.putInt("notchradiustop", progress, activity);
        activity.notchRadiusTop = progress;
        // setNotch takes all six notch values from the activity fields, so each field must be
        // updated before this call.
        activity.edgeLightView.setNotch(activity.checkNotch, activity.notchTopWidth, activity.notchBottomWidth, activity.notchHeight, activity.notchRadiusTop, activity.notchRadiusBottom);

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
