// Stand-in for nabinbhandari Android Permissions (com.nabinbhandari.android:permissions, not
// served by any registry here), fitted to the dialog listeners in app.permissions.dialog.
package com.nabinbhandari.android.permissions;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;

import app.permissions.dialog.CancelListener;
import app.permissions.dialog.DeniedCancelListener;
import app.permissions.dialog.DenyClickListener;
import app.permissions.dialog.PermissionsCallback;
import app.permissions.dialog.RationaleOkListener;
import app.permissions.dialog.SettingsClickListener;

/**
 * Translucent activity that asks for the permissions kept by Permissions.check and reports the
 * outcome to the kept handler.
 */
public class PermissionsActivity extends Activity {

    private static final int RC_SETTINGS = 6739;
    private static final int RC_PERMISSION = 6937;

    static PermissionsCallback permissionHandler;
    static String[] allPermissions;
    static String rationale;
    static Permissions.Options options;

    /**
     * The permissions still denied.
     */
    public ArrayList<String> deniedPermissions = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setFinishOnTouchOutside(false);
        if (allPermissions == null) {
            finish();
            return;
        }
        collectDenied();
        if (deniedPermissions.isEmpty()) {
            grant();
        } else if (shouldShowRationale()) {
            showRationale();
        } else {
            requestPermissions(toArray(deniedPermissions), RC_PERMISSION);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != RC_PERMISSION) {
            return;
        }
        if (grantResults.length == 0) {
            // The request was interrupted.
            deny();
            return;
        }
        deniedPermissions.clear();
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                deniedPermissions.add(permissions[i]);
            }
        }
        if (deniedPermissions.isEmpty()) {
            grant();
        } else if (shouldShowRationale()) {
            showRationale();
        } else {
            showSettingsDialog();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == RC_SETTINGS) {
            // Back from the app's settings page: whatever is still denied is reported as denied.
            collectDenied();
            if (deniedPermissions.isEmpty()) {
                grant();
            } else {
                deny();
            }
        }
    }

    @Override
    public void finish() {
        permissionHandler = null;
        super.finish();
    }

    /**
     * Denies: finishes and reports the denied list to the handler.
     */
    public void deny() {
        PermissionsCallback handler = permissionHandler;
        finish();
        if (handler != null) {
            handler.onPermissionsDenied(getApplicationContext(), deniedPermissions);
        }
    }

    public String[] toArray(ArrayList<String> list) {
        return list.toArray(new String[0]);
    }

    private void grant() {
        PermissionsCallback handler = permissionHandler;
        finish();
        if (handler != null) {
            handler.onPermissionsGranted();
        }
    }

    private void collectDenied() {
        deniedPermissions.clear();
        for (String permission : allPermissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                deniedPermissions.add(permission);
            }
        }
    }

    private boolean shouldShowRationale() {
        if (TextUtils.isEmpty(rationale)) {
            return false;
        }
        for (String permission : deniedPermissions) {
            if (shouldShowRequestPermissionRationale(permission)) {
                return true;
            }
        }
        return false;
    }

    private void showRationale() {
        RationaleOkListener listener = new RationaleOkListener(this);
        new AlertDialog.Builder(this)
                .setTitle(options.rationaleDialogTitle)
                .setMessage(rationale)
                .setPositiveButton(android.R.string.ok, listener)
                .setNegativeButton(android.R.string.cancel, listener)
                .setOnCancelListener(new CancelListener(this))
                .create()
                .show();
    }

    private void showSettingsDialog() {
        new AlertDialog.Builder(this)
                .setTitle(options.settingsDialogTitle)
                .setMessage("Required permission(s) have been set not to ask again! Please provide them from settings.")
                .setPositiveButton("Settings", new SettingsClickListener(this))
                .setNegativeButton(android.R.string.cancel, new DenyClickListener(this))
                .setOnCancelListener(new DeniedCancelListener(this))
                .create()
                .show();
    }
}
