/*
 * On a click, stores "imgbg22" in MainActivity's shared shapeType field, then calls
 * applyShapeBackground, so the value is set before that call runs.
 */
package app.borderlight.listeners;

import android.view.View;

import com.dalrivel.borderlight.borderlightwallpaper.Activity.MainActivity;

public class Background22ClickListener implements View.OnClickListener {

    public final MainActivity activity;

    public Background22ClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        activity.shapeType = "imgbg22";
        activity.applyShapeBackground();
    }
}
