/*
 * Sends the user from a permissions dialog to this app's own details page in system settings,
 * started through startActivityForResult with request code 6739 so the result returns to that
 * activity under that code.
 */
package app.permissions.dialog;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.nabinbhandari.android.permissions.PermissionsActivity;

/**
 * Opens the app's details page in the system settings.
 */
public class SettingsClickListener implements DialogInterface.OnClickListener {

    public final PermissionsActivity activity;

    public SettingsClickListener(PermissionsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String packageName = activity.getPackageName();
        // The package URI built from the activity's own package name picks which app's page opens;
        // the button index is ignored, so any button using this listener opens it.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", packageName, null));
        activity.startActivityForResult(intent, 6739);
    }
}
