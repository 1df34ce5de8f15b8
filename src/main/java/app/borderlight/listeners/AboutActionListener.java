/*
 * Click handler that asks the AboutActivity it holds to show its notices, printing the stack trace
 * of any exception so that none escapes the click.
 */
package app.borderlight.listeners;

import android.view.View;

import com.dalrivel.borderlight.borderlightwallpaper.Activity.AboutActivity;

public class AboutActionListener implements View.OnClickListener {

    public final AboutActivity activity;

    public AboutActionListener(AboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            activity.showNotices();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
