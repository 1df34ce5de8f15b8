package app.permissions.dialog;

import android.content.Context;

import java.util.ArrayList;

/**
 * Callback for the result of a permission request.
 */
public abstract class PermissionsCallback {

    /**
     * Called when all permissions have been granted.
     */
    public abstract void onPermissionsGranted();

    /**
     * Called when some or all permissions have been denied.
     *
     * @param context        the context
     * @param deniedPermissions The denied permissions list.
     */
    public abstract void onPermissionsDenied(Context context, ArrayList<String> deniedPermissions);

}
