// Stand-in for nabinbhandari Android Permissions (com.nabinbhandari.android:permissions, not
// served by any registry here), fitted to the dialog listeners in app.permissions.dialog.
package com.nabinbhandari.android.permissions;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import java.io.Serializable;

import app.permissions.dialog.PermissionsCallback;

public class Permissions {

    /**
     * Reports "granted" at once if every permission is held; otherwise keeps the request in
     * PermissionsActivity's statics and starts it to ask.
     */
    public static void check(Context context, String[] permissions, String rationale, Options options,
                             PermissionsCallback handler) {
        // Unlike the library, this stub does not report "granted" at once on Android versions
        // before 6.0; it always checks each permission.
        boolean allGranted = true;
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                allGranted = false;
                break;
            }
        }
        if (allGranted) {
            handler.onPermissionsGranted();
            return;
        }
        PermissionsActivity.permissionHandler = handler;
        PermissionsActivity.allPermissions = permissions;
        PermissionsActivity.rationale = rationale;
        PermissionsActivity.options = options != null ? options : new Options();
        Intent intent = new Intent(context, PermissionsActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static class Options implements Serializable {

        String rationaleDialogTitle = "Permissions Required";
        String settingsDialogTitle = "Permissions Required";

        public Options setRationaleDialogTitle(String rationaleDialogTitle) {
            this.rationaleDialogTitle = rationaleDialogTitle;
            return this;
        }

        public Options setSettingsDialogTitle(String settingsDialogTitle) {
            this.settingsDialogTitle = settingsDialogTitle;
            return this;
        }
    }
}
