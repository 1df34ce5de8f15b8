/*
 * Click handler that does nothing; it keeps the MainActivity it is given but never reads it.
 */
package app.borderlight.listeners;

import android.view.View;

import com.dalrivel.borderlight.borderlightwallpaper.Activity.MainActivity;

public class NullActionListener implements View.OnClickListener {

    public final MainActivity activity;

    public NullActionListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
    }

}
