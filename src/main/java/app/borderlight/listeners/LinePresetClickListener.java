/*
 * Selects the "line" shape on click. It sets the activity's shapeType to that key and then calls
 * applyShapeBackground, which must come after the assignment to see the new value.
 */
package app.borderlight.listeners;

import android.view.View;

import com.dalrivel.borderlight.borderlightwallpaper.Activity.MainActivity;

public class LinePresetClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public LinePresetClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.shapeType = "line";
        this.activity.applyShapeBackground();
    }
}
