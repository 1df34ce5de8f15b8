/*
 * Dialog button handler that opens the system app-details settings screen for this activity's
 * package and asks for a result with request code 2000.
 */
package app.permission;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.gun0912.tedpermission.TedPermissionActivity;

public class AppSettingsListener implements DialogInterface.OnClickListener {

    public final TedPermissionActivity activity;

    public AppSettingsListener(TedPermissionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intentSetting = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intentSetting.setData(Uri.parse("package:" + activity.getPackageName()));
        // The outcome comes back to the activity's onActivityResult tagged with 2000.
        activity.startActivityForResult(intentSetting, 2000);
    }

}
