/*
 * Maps the bottom-radius bar inversely onto notchRadiusBottom: the stored radius is the bottom
 * width minus the progress. The notch is then redrawn, and a "Notch" broadcast is sent if
 * ChangeWindowManager is set.
 */
package app.borderlight.listeners;

import android.content.Intent;
import android.widget.SeekBar;

import app.prefs.PrefsHelper;
import com.dalrivel.borderlight.borderlightwallpaper.Activity.MainActivity;

public class NotchRadiusBottomSeekListener implements SeekBar.OnSeekBarChangeListener {

    public final MainActivity activity;

    public NotchRadiusBottomSeekListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        //Change notch bottom corner radius
        if (progress <= activity.notchBottomWidth) {
            // The bottom-width and top-width listeners rely on this mapping when they keep width
            // minus radius constant.
            int newProgress = activity.notchBottomWidth - progress;
            if (newProgress >= 0) {
                PrefsHelper.putInt("notchradiusbottom", newProgress, activity);
                activity.notchRadiusBottom = newProgress;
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
