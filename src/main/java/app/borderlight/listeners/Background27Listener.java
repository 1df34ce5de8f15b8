/*
 * Click handler that sets MainActivity's shapeType to "imgbg27" and then calls
 * applyShapeBackground.
 */
package app.borderlight.listeners;

import android.view.View;

import com.dalrivel.borderlight.borderlightwallpaper.Activity.MainActivity;

public class Background27Listener implements View.OnClickListener {

    public final MainActivity activity;

    public Background27Listener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // All the background listeners write this one shapeType field, so the key from the latest
        // click wins.
        activity.shapeType = "imgbg27";
        activity.applyShapeBackground();
    }

}
