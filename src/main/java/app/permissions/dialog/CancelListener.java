package app.permissions.dialog;

import android.content.DialogInterface;

import com.nabinbhandari.android.permissions.PermissionsActivity;

/**
 * Forwards cancellation of the dialog to the permissions activity.
 */
public class CancelListener implements DialogInterface.OnCancelListener {

    public final PermissionsActivity activity;

    public CancelListener(PermissionsActivity activity) {
        this.activity = activity;
    }

    /**
     * Cancelling, for example by back press, ends in deny(), the same as the non-positive buttons.
     */
    @Override
    public void onCancel(DialogInterface dialog) {
        activity.deny();
    }
}
