/*
 * Dialog button handler that launches the intent given at construction, asking for a result with
 * request code 30.
 */
package app.permission;

import android.content.DialogInterface;
import android.content.Intent;

import com.gun0912.tedpermission.TedPermissionActivity;

public class IntentResultListener implements DialogInterface.OnClickListener {

    public final TedPermissionActivity activity;
    public final Intent intent;

    public IntentResultListener(TedPermissionActivity activity, Intent intent) {
        this.activity = activity;
        // The reference is stored as given, so later changes to the intent show up when the button
        // is clicked.
        this.intent = intent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.startActivityForResult(intent, 30);
    }

}
