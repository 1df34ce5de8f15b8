/*
 * Applies each stroke-size bar value at once: stores "size" in preferences, mirrors it in
 * MainActivity.sizeValue, and passes it to the edge light renderer's setStrokeSize.
 */
package app.borderlight.listeners;

import android.content.Intent;
import android.widget.SeekBar;

import app.prefs.PrefsHelper;
import com.dalrivel.borderlight.borderlightwallpaper.Activity.MainActivity;

public class SizeSeekListener implements SeekBar.OnSeekBarChangeListener {

    public final MainActivity activity;

    public SizeSeekListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

        //Put value to a variable
        PrefsHelper.putInt("size", progress, activity);
        //Set size value to share variable
        activity.sizeValue = progress;
        //Apply size value to the edge light view
        activity.edgeLightView.renderer.setStrokeSize(progress);

        // Uses "Border" rather than "Notch" as the ControlWindow extra, and sends it only while
        // ChangeWindowManager is true.
        if (PrefsHelper.getBoolean("ChangeWindowManager", activity)) {
            Intent intentControl = new Intent("actionChangeWindowManager");
            intentControl.putExtra("ControlWindow", "Border");
            activity.sendBroadcast(intentControl);
        }
    }

    /**
     * Touch start and stop need no handling because every change is applied in onProgressChanged.
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
