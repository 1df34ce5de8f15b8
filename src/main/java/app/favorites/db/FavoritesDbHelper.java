package app.favorites.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Helper class for managing the SQLite database for favorite wallpapers.
 */
public class FavoritesDbHelper extends SQLiteOpenHelper
{

    /**
     * Renaming the file starts a fresh, empty database; raising DATABASE_VERSION runs onUpgrade on
     * the next open.
     */
    private static final String DATABASE_NAME = "ContentCollector.db";
    private static final int DATABASE_VERSION = 1;
    private static final String TABLE_NAME = "FavoriteWallpaper";


    /**
     * Constructs a new instance of the {@link FavoritesDbHelper}.
     *
     * @param context The context.
     */
    public FavoritesDbHelper(Context context)
    {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * Executed when the database is created for the first time. Creates the necessary tables.
     *
     * @param sqLiteDatabase The SQLite database.
     */
    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase)
    {

        // Id is an INTEGER PRIMARY KEY, so it aliases the SQLite rowid and must be unique across
        // favorites.
        String ddl =
                "create table " + TABLE_NAME + "(" +
                        "Id INTEGER PRIMARY KEY, " +
                        "Title TEXT NOT NULL, " +
                        "Tags TEXT, " +
                        "Downloads INTEGER, " +
                        "Premium INTEGER NOT NULL, " +
                        "Resolution TEXT, " +
                        "Image TEXT NOT NULL, " +
                        "Original TEXT NOT NULL, " +
                        "Thumbnail TEXT NOT NULL, " +
                        "Created TEXT, " +
                        "Size TEXT)";


        // Runs only when the database file does not exist yet, so later edits to this schema reach
        // only new installs.
        sqLiteDatabase.execSQL(ddl);
    }

    /**
     * Executed when the database is upgraded. Drops the favorites table and creates it again.
     *
     * @param sqLiteDatabase The SQLite database.
     * @param prevVersion    The old database version.
     * @param newVersion     The new database version.
     */
    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int prevVersion, int newVersion)
    {
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
        onCreate(sqLiteDatabase);
    }
}
