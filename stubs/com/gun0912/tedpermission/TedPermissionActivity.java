// Stand-in for TedPermission (io.github.ParkSangGwon:tedpermission, not served by any registry
// here), fitted to the dialog listeners in app.permission. Nothing in the app starts it.
package com.gun0912.tedpermission;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.core.app.ActivityCompat;

import java.util.ArrayList;
import java.util.List;

import app.permission.PermissionChecker;

/**
 * Asks for the permissions of the string-array extra "permissions" and reports the ones still
 * denied through setResult (extra "deniedPermissions"; RESULT_OK when none is denied).
 */
public class TedPermissionActivity extends Activity {

    public static final String EXTRA_PERMISSIONS = "permissions";
    public static final String EXTRA_DENIED_PERMISSIONS = "deniedPermissions";

    public String packageName;

    private String[] permissions;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        packageName = getPackageName();
        permissions = getIntent().getStringArrayExtra(EXTRA_PERMISSIONS);
        if (permissions == null) {
            permissions = new String[0];
        }
        checkPermissions(false);
    }

    /**
     * Re-checks every permission. The denied ones are reported when coming back from a result,
     * or when only the overlay permission (granted in settings, not by a request) is missing;
     * otherwise they are requested under code 10.
     */
    public void checkPermissions(boolean fromOnActivityResult) {
        ArrayList<String> needPermissions = new ArrayList<>();
        for (String permission : permissions) {
            if (PermissionChecker.isPermissionDenied(this, permission)) {
                needPermissions.add(permission);
            }
        }
        boolean onlyOverlay = needPermissions.size() == 1
                && needPermissions.contains("android.permission.SYSTEM_ALERT_WINDOW");
        if (needPermissions.isEmpty() || fromOnActivityResult || onlyOverlay) {
            permissionResult(needPermissions);
        } else {
            ActivityCompat.requestPermissions(this, needPermissions.toArray(new String[0]), 10);
        }
    }

    /**
     * Reports the denied permissions (none means all granted) and finishes.
     */
    public void permissionResult(List<String> deniedPermissions) {
        Intent result = new Intent();
        result.putStringArrayListExtra(EXTRA_DENIED_PERMISSIONS, new ArrayList<>(deniedPermissions));
        setResult(deniedPermissions.isEmpty() ? RESULT_OK : RESULT_CANCELED, result);
        finish();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 10) {
            checkPermissions(true);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 2000: app settings, 30: an intent launched from a dialog, 31: overlay settings.
        if (requestCode == 2000 || requestCode == 30 || requestCode == 31) {
            checkPermissions(true);
        }
    }
}
