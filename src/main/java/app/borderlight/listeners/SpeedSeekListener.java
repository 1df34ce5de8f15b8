/*
 * Turns the speed bar's position into a rotation speed by halving it. It then stores, mirrors and
 * applies that value, and broadcasts a "Border" change while ChangeWindowManager is true.
 */
package app.borderlight.listeners;

import android.content.Intent;
import android.widget.SeekBar;

import app.prefs.PrefsHelper;
import com.dalrivel.borderlight.borderlightwallpaper.Activity.MainActivity;

public class SpeedSeekListener implements SeekBar.OnSeekBarChangeListener{

    public final MainActivity activity;

    public SpeedSeekListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        //Set speed value
        //Put value to a variable

        progress = progress / 2;
        // Integer halving drops the remainder, so bar positions 6 and 7 both give 3. "speed",
        // speedValue and setRotation all get the halved value, not the bar position.
        PrefsHelper.putInt("speed", progress, activity);
        //Set speed value to share variable
        activity.speedValue = progress;
        //Apply speed value to the edge light view
        activity.edgeLightView.renderer.setRotation(progress);

        if (PrefsHelper.getBoolean("ChangeWindowManager", activity)) {
            Intent intentControl = new Intent("actionChangeWindowManager");
            intentControl.putExtra("ControlWindow", "Border");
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
