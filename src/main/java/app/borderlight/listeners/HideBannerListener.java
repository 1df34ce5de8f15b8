/*
 * Click handler that hides the layout held in MainActivity's static cropLayout field; it does not
 * keep the activity passed to it.
 */
package app.borderlight.listeners;

import android.view.View;

import com.dalrivel.borderlight.borderlightwallpaper.Activity.MainActivity;

public class HideBannerListener implements View.OnClickListener {
    public HideBannerListener(MainActivity activity) {}

    @Override
    public void onClick(View v) {
        MainActivity.cropLayout.setVisibility(View.GONE);
    }
}
