package app.permissions.dialog;

import android.content.DialogInterface;

import com.nabinbhandari.android.permissions.PermissionsActivity;

/**
 * Requests the permissions again when the positive button is clicked; any other button is
 * forwarded to the activity's {@code deny()}.
 */
public class RationaleOkListener implements DialogInterface.OnClickListener {

    public final PermissionsActivity activity;

    public RationaleOkListener(PermissionsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            // The permission result comes back to onRequestPermissionsResult under request code
            // 6937.
            activity.requestPermissions(activity.toArray(activity.deniedPermissions), 6937);
        } else {
            activity.deny();
        }
    }
}
