/*
 * Dialog button handler that calls the permission activity's checkPermissions with false, whatever
 * the dialog or button.
 */
package app.permission;

import android.content.DialogInterface;

import com.gun0912.tedpermission.TedPermissionActivity;

public class DenyListener implements DialogInterface.OnClickListener {

    public final TedPermissionActivity activity;

    public DenyListener(TedPermissionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.checkPermissions(false);
    }

}
