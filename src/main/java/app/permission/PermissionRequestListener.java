/*
 * Dialog button handler that asks Android for every permission in the stored list in one request,
 * with request code 10.
 */
package app.permission;

import android.content.DialogInterface;

import androidx.core.app.ActivityCompat;

import com.gun0912.tedpermission.TedPermissionActivity;

import java.util.List;

public class PermissionRequestListener implements DialogInterface.OnClickListener {

    public final TedPermissionActivity activity;
    public final List permissions;

    public PermissionRequestListener(TedPermissionActivity activity, List permissions) {
        this.activity = activity;
        this.permissions = permissions;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The raw List must hold only Strings; any other element makes toArray throw
        // ArrayStoreException here.
        ActivityCompat.requestPermissions(activity, (String[]) permissions.toArray(new String[permissions.size()]), 10);
    }

}
