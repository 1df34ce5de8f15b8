/*
 * On a click, stores "imgbg16" in MainActivity's shared shapeType field, then calls
 * applyShapeBackground, so the value is set before that call runs.
 */
package app.borderlight.listeners;

import android.view.View;

import com.dalrivel.borderlight.borderlightwallpaper.Activity.MainActivity;

public class Background16ClickListener implements View.OnClickListener {

    public final MainActivity activity;

    public Background16ClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        activity.shapeType = "imgbg16";

        activity.applyShapeBackground();
    }
}
