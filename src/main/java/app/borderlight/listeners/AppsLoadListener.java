package app.borderlight.listeners;

import android.app.ProgressDialog;

import app.imagelist.AppListAdapter;

import com.android.volley.Response;
import com.dalrivel.borderlight.borderlightwallpaper.Activity.ExitActivity;

import java.util.Collections;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fills the activity's three parallel lists from the JSON response and attaches the adapter.
 */
public class AppsLoadListener implements Response.Listener<JSONObject> {

    public final ExitActivity activity;
    public final ProgressDialog dialog;

    public AppsLoadListener(ExitActivity activity, ProgressDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onResponse(JSONObject s) {
        // Dismissed first, so the dialog closes even when parsing fails.
        dialog.dismiss();
        try {
            JSONArray apps = s.getJSONArray("api");
            for (int i = 0; i < apps.length(); i++) {
                // A missing key stops the loop before the entry is added, so the lists keep one
                // length.
                JSONObject app = apps.getJSONObject(i);
                String image = app.getString("image"), name = app.getString("name"), path = app.getString("path");
                activity.imageUrls.add(image);
                activity.appNames.add(name);
                activity.appPaths.add(path);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // the same seed keeps the three lists in step
        long seed = System.nanoTime();
        // Equal seeds produce the same permutation because the lists are the same length.
        Collections.shuffle(activity.imageUrls, new Random(seed));
        Collections.shuffle(activity.appNames, new Random(seed));
        Collections.shuffle(activity.appPaths, new Random(seed));
        // Attached even after a parse error, with whatever entries were added.
        activity.appList.setAdapter(new AppListAdapter(activity, activity.imageUrls, activity.appNames));
        activity.appList.setOnItemClickListener(new AppItemClickListener(activity));
    }

}
