/*
 * Dialog button handler that passes its stored permission list to the activity's permissionResult,
 * whatever button was pressed.
 */
package app.permission;

import android.content.DialogInterface;

import com.gun0912.tedpermission.TedPermissionActivity;

import java.util.List;

public class RationaleListener implements DialogInterface.OnClickListener {

    public final TedPermissionActivity activity;
    public final List permissions;

    public RationaleListener(TedPermissionActivity activity, List permissions) {
        this.activity = activity;
        // The list is kept by reference, so the caller's later changes to it show up at click
        // time.
        this.permissions = permissions;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.permissionResult(permissions);
    }

}
