/*
 * Keeps one shared DatabaseManager wrapped around a WallpaperDbHelper. Callers get it with
 * getInstance, call openDatabase to fill the database field, and call closeDatabase when finished.
 */
package app.wallpaper.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DatabaseManager {

    public static DatabaseManager instance;
    public SQLiteOpenHelper helper;
    public SQLiteDatabase database;

    public DatabaseManager(Context context) {
        helper = new WallpaperDbHelper(context);
    }

    public static DatabaseManager getInstance(Context context) {
        if (instance == null) {
            // Uses the application context, so the shared instance does not keep an activity
            // alive.
            instance = new DatabaseManager(context.getApplicationContext());
        }
        return instance;
    }

    public void openDatabase() {
        database = helper.getWritableDatabase();
    }

    public void closeDatabase() {
        if (database != null) {
            database.close();
        }
    }
}
