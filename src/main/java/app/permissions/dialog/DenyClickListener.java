package app.permissions.dialog;

import android.content.DialogInterface;

import com.nabinbhandari.android.permissions.PermissionsActivity;

/**
 * Forwards any button click of the dialog to the permissions activity.
 */
public class DenyClickListener implements DialogInterface.OnClickListener {

    public final PermissionsActivity activity;

    public DenyClickListener(PermissionsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.deny();
    }
}
