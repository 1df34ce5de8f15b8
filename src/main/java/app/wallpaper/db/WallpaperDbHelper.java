/*
 * Gives SQLiteAssetHelper the database file name WallpaperMaster.db and version 1, with no cursor
 * factory; DatabaseManager opens the database through this helper.
 */
package app.wallpaper.db;

import android.content.Context;

import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

public class WallpaperDbHelper extends SQLiteAssetHelper {

    private static final String DATABASE_NAME = "WallpaperMaster.db";
    private static final int DATABASE_VERSION = 1;

    public WallpaperDbHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }
}
