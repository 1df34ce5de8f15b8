/*
 * Turns the notch feature on or off: it shows or removes the notch controls, stores the checknotch
 * preference and the activity flag, and redraws the notch. It also broadcasts a "Notch" update
 * when ChangeWindowManager is set.
 */
package app.borderlight.listeners;

import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;

import app.prefs.PrefsHelper;
import com.dalrivel.borderlight.borderlightwallpaper.Activity.MainActivity;

public class NotchToggleListener implements CompoundButton.OnCheckedChangeListener {

    public final MainActivity activity;

    public NotchToggleListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            activity.controlNotchLayout.setVisibility(View.VISIBLE);
        } else {
            // GONE rather than INVISIBLE frees the controls' space in the layout while the notch
            // is off.
            activity.controlNotchLayout.setVisibility(View.GONE);
        }
        PrefsHelper.putBoolean("checknotch", isChecked, activity);

        // The flag is set before setNotch, which reads it from the activity.
        activity.checkNotch = isChecked;
        activity.edgeLightView.setNotch(activity.checkNotch, activity.notchTopWidth, activity.notchBottomWidth, activity.notchHeight, activity.notchRadiusTop, activity.notchRadiusBottom);

        if (PrefsHelper.getBoolean("ChangeWindowManager", activity)) {
            Intent intentControl = new Intent("actionChangeWindowManager");
            intentControl.putExtra("ControlWindow", "Notch");
            activity.sendBroadcast(intentControl);
        }
    }
}
