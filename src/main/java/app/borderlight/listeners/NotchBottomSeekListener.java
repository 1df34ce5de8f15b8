/*
 * Handles the notch bottom-width bar. It accepts a value only from 50 up to the current top width,
 * stores it in preferences and MainActivity, and shifts the bottom radius to match. It then
 * redraws the notch and, when ChangeWindowManager is set, broadcasts a "Notch" update.
 */
package app.borderlight.listeners;

import android.content.Intent;
import android.widget.SeekBar;

import app.prefs.PrefsHelper;
import com.dalrivel.borderlight.borderlightwallpaper.Activity.MainActivity;

public class NotchBottomSeekListener implements SeekBar.OnSeekBarChangeListener {

    public final MainActivity activity;

    public NotchBottomSeekListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {


        // NotchTopSeekListener raises dirtyFlag when it rewrites the bottom width; this bar is
        // then ignored until its progress reaches the stored width again.
        if (progress >= activity.notchBottomWidth) {
            activity.dirtyFlag = false;
        }
        //Change notch bottom width logic
        if (!activity.dirtyFlag && progress >= 50) {

            if (progress <= activity.notchTopWidth) {
                int checkMax = activity.notchBottomWidth;

                if (progress <= activity.notchRadiusBottom) {
                    // setProgress(0) runs before the writes below, so anything a listener on that
                    // bar stores is overwritten by them.
                    activity.notchRadiusBottomSeekBar.setProgress(0);
                    PrefsHelper.putInt("notchradiusbottom", progress, activity);
                    activity.notchRadiusBottom = progress;
                } else {
                    // notchRadiusBottom is the width minus the radius bar's position, so this
                    // keeps the gap. For example, width 120, radius 100 and progress 110 give
                    // radius 90; a negative result leaves the radius unchanged.
                    int difference = checkMax - activity.notchRadiusBottom;
                    int checkValue = progress - difference;
                    if (checkValue >= 0) {
                        PrefsHelper.putInt("notchradiusbottom", checkValue, activity);
                        activity.notchRadiusBottom = checkValue;
                    }
                }

                PrefsHelper.putInt("notchbottom", progress, activity);
                activity.notchBottomWidth = progress;
                activity.edgeLightView.setNotch(activity.checkNotch, activity.notchTopWidth, activity.notchBottomWidth, activity.notchHeight, activity.notchRadiusTop, activity.notchRadiusBottom);

                if (PrefsHelper.getBoolean("ChangeWindowManager", activity)) {
                    Intent intentControl = new Intent("actionChangeWindowManager");
                    intentControl.putExtra("ControlWindow", "Notch");
                    activity.sendBroadcast(intentControl);
                }
            }
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
