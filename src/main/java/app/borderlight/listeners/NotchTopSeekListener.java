/*
 * Handles the notch top-width bar from 55 up. Before storing the new top, it brings the bottom
 * width and bottom radius in line with it, then redraws the notch and broadcasts a "Notch" change
 * when ChangeWindowManager is set. Any rewrite of the bottom width raises dirtyFlag, which makes
 * NotchBottomSeekListener ignore its bar until that bar reaches the new width.
 */
package app.borderlight.listeners;

import android.content.Intent;
import android.widget.SeekBar;

import app.prefs.PrefsHelper;
import com.dalrivel.borderlight.borderlightwallpaper.Activity.MainActivity;

public class NotchTopSeekListener implements SeekBar.OnSeekBarChangeListener {

    public final MainActivity activity;

    public NotchTopSeekListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

        // The old top width is read from preferences before "notchtop" is overwritten below; both
        // gap calculations depend on it.
        int checkMax = PrefsHelper.getIntOrMinusOne("notchtop", activity);
        if (progress >= 55) {
            // Shrinking the top to or below the bottom width pulls the bottom width down to match.
            if (progress <= activity.notchBottomWidth) {
                activity.dirtyFlag = true;
                PrefsHelper.putInt("notchbottom", progress, activity);
                activity.notchBottomWidth = progress;
            } else {
                // Otherwise the top-minus-bottom gap is kept. For example, top 150, bottom 120 and
                // progress 160 give bottom 130; a negative result leaves the bottom as it was.
                int difference = checkMax - activity.notchBottomWidth;
                int checkValue = progress - difference;
                if (checkValue >= 0) {
                    activity.dirtyFlag = true;
                    PrefsHelper.putInt("notchbottom", checkValue, activity);
                    activity.notchBottomWidth = checkValue;
                }

            }

            if (progress <= activity.notchRadiusBottom) {
                // setProgress(0) runs before the radius writes, which overwrite anything a
                // listener on that bar stores.
                activity.notchRadiusBottomSeekBar.setProgress(0);
                PrefsHelper.putInt("notchradiusbottom", progress, activity);
                activity.notchRadiusBottom = progress;
            } else {
                // Keeps the old gap, but never above the new bottom width: the theme's saved top
                // (-200) lies below its radius.
                int difference = checkMax - activity.notchRadiusBottom;
                int checkValue = Math.min(progress - difference, activity.notchBottomWidth);
                if (checkValue >= 0) {
                    PrefsHelper.putInt("notchradiusbottom", checkValue, activity);
                    activity.notchRadiusBottom = checkValue;
                }

            }
            PrefsHelper.putInt("notchtop", progress, activity);

            activity.notchTopWidth = progress;
            activity.edgeLightView.setNotch(activity.checkNotch, activity.notchTopWidth, activity.notchBottomWidth, activity.notchHeight, activity.notchRadiusTop, activity.notchRadiusBottom);

            if (PrefsHelper.getBoolean("ChangeWindowManager", activity)) {
                Intent intentControl = new Intent("actionChangeWindowManager");
                intentControl.putExtra("ControlWindow", "Notch");
                activity.sendBroadcast(intentControl);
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
