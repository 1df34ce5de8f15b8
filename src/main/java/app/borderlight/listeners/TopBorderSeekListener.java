/*
 * Applies the top border value as the slider moves. The value is saved under "top", copied into
 * the activity's topRadius, and passed with the current bottom value to the renderer's padding.
 */
package app.borderlight.listeners;

import android.content.Intent;
import android.widget.SeekBar;

import app.prefs.PrefsHelper;

import com.dalrivel.borderlight.borderlightwallpaper.Activity.MainActivity;

public class TopBorderSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final MainActivity activity;

    public TopBorderSeekListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // This also runs for programmatic progress changes, because fromUser is not checked.
        PrefsHelper.putInt("top", progress, this.activity);
        this.activity.topRadius = progress;
        // The new value goes first because setPadding takes top then bottom, and the bottom value
        // is read from the activity.
        this.activity.edgeLightView.renderer.setPadding(progress, this.activity.bottomRadius);
        // The border broadcast is sent only when the ChangeWindowManager flag is saved as true.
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
