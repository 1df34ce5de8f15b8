/*
 * Click handler that sets MainActivity's shapeType to "imgbg3" and then calls
 * applyShapeBackground.
 */
package app.borderlight.listeners;

import android.view.View;

import com.dalrivel.borderlight.borderlightwallpaper.Activity.MainActivity;

public class Background3Listener implements View.OnClickListener {

    public final MainActivity activity;

    public Background3Listener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // All the background listeners write this one shapeType field, so the key from the latest
        // click wins.
        activity.shapeType = "imgbg3";
        activity.applyShapeBackground();
    }

}
