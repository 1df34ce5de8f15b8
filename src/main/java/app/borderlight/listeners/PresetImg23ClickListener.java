/*
 * Selects the "imgbg23" preset on click. It sets the activity's shapeType to that key, then calls
 * applyShapeBackground, which must run after the assignment to use it.
 */
package app.borderlight.listeners;

import android.view.View;

import com.dalrivel.borderlight.borderlightwallpaper.Activity.MainActivity;

public class PresetImg23ClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public PresetImg23ClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.shapeType = "imgbg23";
        this.activity.applyShapeBackground();
    }
}
