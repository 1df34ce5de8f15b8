/*
 * Applies the bottom border value as the slider moves. The value is saved under "bottom", copied
 * into the activity's bottomRadius, and passed with the current top value to the renderer's
 * padding.
 */
package app.borderlight.listeners;

import android.content.Intent;
import android.widget.SeekBar;

import app.prefs.PrefsHelper;

import com.dalrivel.borderlight.borderlightwallpaper.Activity.MainActivity;

public class BottomBorderSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final MainActivity activity;

    public BottomBorderSeekListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // This also runs for programmatic progress changes, because fromUser is not checked.
        PrefsHelper.putInt("bottom", progress, this.activity);
        this.activity.bottomRadius = progress;
        // setPadding takes top then bottom, so the top value is read from the activity.
        this.activity.edgeLightView.renderer.setPadding(this.activity.topRadius, progress);
        // The broadcast with ControlWindow set to "Border" goes to receivers of that action only
        // when the ChangeWindowManager flag is saved as true.
        if (PrefsHelper.getBoolean("ChangeWindowManager", this.activity)) {
            Intent intent = new Intent("actionChangeWindowManager");
            intent.putExtra("ControlWindow", "Border");
            this.activity.sendBroadcast(intent);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {}

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {}
}
