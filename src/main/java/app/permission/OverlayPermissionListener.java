/*
 * Dialog button handler that opens the system screen for granting draw-over-other-apps permission
 * to the activity's package and expects a result with request code 31.
 */
package app.permission;

import android.annotation.TargetApi;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.gun0912.tedpermission.TedPermissionActivity;

public class OverlayPermissionListener implements DialogInterface.OnClickListener {

    public final TedPermissionActivity activity;

    public OverlayPermissionListener(TedPermissionActivity activity) {
        this.activity = activity;
    }

    @TargetApi(23)
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The package: URI is built from the activity's packageName field, so settings open at
        // this app's entry.
        Uri uri = Uri.fromParts("package", activity.packageName, null);
        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, uri);
        activity.startActivityForResult(intent, 31);
    }

}
