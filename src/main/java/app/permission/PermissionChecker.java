package app.permission;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;

import androidx.core.content.ContextCompat;

/**
 * Static helpers for checking permissions; the overlay permission needs its own test.
 */
public abstract class PermissionChecker {

    /**
     * True if given permission is denied, False otherwise
     *
     * @param context    Context
     * @param permission permission to check
     * @return True if given permission is denied, False otherwise
     */
    public static boolean isPermissionDenied(Context context, String permission) {
        // Starts as granted, so SYSTEM_ALERT_WINDOW counts as held below API 23, where no runtime
        // check exists.
        boolean hasPermissions = true;
        // the overlay permission is granted through the system settings, not at runtime
        if (permission.equals(Manifest.permission.SYSTEM_ALERT_WINDOW)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                hasPermissions = Settings.canDrawOverlays(context);
            }
        } else {
            hasPermissions = ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
        }
        return !hasPermissions;
    }
}
