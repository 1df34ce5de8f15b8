package app.borderlight.listeners;

import android.view.View;
import android.widget.AdapterView;

import com.common.util.helper.AppUtils;
import com.dalrivel.borderlight.borderlightwallpaper.Activity.ExitActivity;

/**
 * Opens the store page of the tapped app.
 */
public class AppItemClickListener implements AdapterView.OnItemClickListener {

    public final ExitActivity activity;

    public AppItemClickListener(ExitActivity activity) {
        this.activity = activity;
    }

    /**
     * List rows must match appPaths one to one; a position past its end throws
     * IndexOutOfBoundsException.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The row position indexes appPaths, the package names.
        AppUtils.openStorePage(activity, activity.appPaths.get(position));
    }

}
