package app.permissions.dialog;

import android.content.DialogInterface;

import com.nabinbhandari.android.permissions.PermissionsActivity;

/**
 * Forwards cancellation of the dialog to the permissions activity.
 */
public class DeniedCancelListener implements DialogInterface.OnCancelListener {

    public final PermissionsActivity activity;

    public DeniedCancelListener(PermissionsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Cancelling this dialog, for example by back press, also ends in deny().
        activity.deny();
    }
}
