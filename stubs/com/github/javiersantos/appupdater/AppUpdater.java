// Stand-in for AppUpdater (com.github.javiersantos:AppUpdater, not served by any registry here):
// no update source is reachable, so it never finds an update and shows nothing.
package com.github.javiersantos.appupdater;

import android.content.Context;
import android.util.Log;

public class AppUpdater {

    private final Context context;

    public AppUpdater(Context context) {
        this.context = context;
    }

    /**
     * Checks for an update: the installed version is taken as the latest, so nothing is shown.
     */
    public void start() {
        Log.d("AppUpdater", "No update available for " + context.getPackageName());
    }
}
