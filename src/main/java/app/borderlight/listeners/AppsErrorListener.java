/*
 * Volley error callback for the app-list request that closes the progress dialog and shows a long
 * toast.
 */
package app.borderlight.listeners;

import android.app.ProgressDialog;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dalrivel.borderlight.borderlightwallpaper.Activity.ExitActivity;

public class AppsErrorListener implements Response.ErrorListener {

    public final ExitActivity activity;
    public final ProgressDialog dialog;

    public AppsErrorListener(ExitActivity activity, ProgressDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // The error argument is never read, so a timeout and a server error both show the same
        // no-connection message.
        dialog.dismiss();
        Toast.makeText(activity, "No Internet Connection", Toast.LENGTH_LONG).show();
    }
}
