/*
 * Click handler that sets MainActivity's selectedColorTarget to "color2" and then opens the color
 * picker.
 */
package app.borderlight.listeners;

import android.view.View;

import com.dalrivel.borderlight.borderlightwallpaper.Activity.MainActivity;

public class Color2Listener implements View.OnClickListener {

    public final MainActivity activity;

    public Color2Listener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // All six color listeners write this one field, so it names whichever button was pressed
        // last.
        activity.selectedColorTarget = "color2";
        activity.showColorPicker();
    }

}
