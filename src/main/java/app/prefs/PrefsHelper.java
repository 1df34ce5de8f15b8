/*
 * Static helpers that read and write single values in the private SharedPreferences file
 * "SAMPLEUSER". The file is opened afresh on each call, so this class keeps no state, and readers
 * and writers are linked only by the key string.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsHelper {

    /**
     * Returns -1 for a missing key, so callers can tell "never stored" apart from a stored 0,
     * which getInt would hide.
     */
    public static int getIntOrMinusOne(String key, Context context) {
        SharedPreferences prefs = context.getSharedPreferences("SAMPLEUSER",
                Context.MODE_PRIVATE);

        return prefs.getInt(key, -1);
    }

    /**
     * Reads an int from the "SAMPLEUSER" file; 0 comes back when the key is absent.
     */
    public static int getInt(String key, Context context) {
        SharedPreferences prefs = context.getSharedPreferences("SAMPLEUSER",
                Context.MODE_PRIVATE);

        return prefs.getInt(key, 0);
    }

    /**
     * Gives null when the key is absent.
     */
    public static String getString(String key, Context context) {
        SharedPreferences prefs = context.getSharedPreferences("SAMPLEUSER",
                Context.MODE_PRIVATE);
        return prefs.getString(key, null);
    }

    public static void putInt(String key, int values, Context context) {
        SharedPreferences prefs = context.getSharedPreferences("SAMPLEUSER",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(key, values);
        // commit writes to disk on the calling thread before returning. putBoolean instead uses
        // apply, which updates memory at once and writes later.
        editor.commit();
    }

    /**
     * Unlike the other writers, this one takes the Context first.
     */
    public static void putString(Context context, String key, String value) {
        SharedPreferences prefs = context.getSharedPreferences("SAMPLEUSER",
                        Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(key, value);
        editor.commit();
    }


    public static boolean getBoolean(String key, Context context) {
        SharedPreferences prefs = context.getSharedPreferences("SAMPLEUSER",
                Context.MODE_PRIVATE);

        // Gives false when the key is absent, so a never-set flag reads as off.
        return prefs.getBoolean(key, false);
    }


    public static void putBoolean(String key, boolean value, Context context) {
        SharedPreferences prefs = context.getSharedPreferences("SAMPLEUSER",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = prefs.edit();
        edit.putBoolean(key, value);
        edit.apply();
    }

}
