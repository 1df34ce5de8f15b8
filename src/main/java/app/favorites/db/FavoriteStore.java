package app.favorites.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.model.Wallpaper;

import java.util.ArrayList;
import java.util.List;

/**
 * Data Access Object for Favorites Table
 */
public class FavoriteStore {

    public SQLiteDatabase database;

    /**
     * @param context the context
     */
    public FavoriteStore(Context context) {
        FavoritesDbHelper helper = new FavoritesDbHelper(context);
        // Opening here can run the helper's onCreate or onUpgrade; every instance holds an open
        // database until close().
        database = helper.getWritableDatabase();
    }

    /**
     * Always call {@code close()} to avoid leaking a database
     */
    public void close() {
        // The guard makes repeated close() calls harmless.
        if (database != null && database.isOpen()) {
            database.close();
        }
    }

    /**
     * @param id id of the item to query the database
     * @return true if exists in database
     */
    public boolean isFavorite(int id) {
        try (Cursor cursor = database.rawQuery("SELECT Id FROM FavoriteWallpaper WHERE Id =?",
                new String[]{String.valueOf(id)})) {
            // Id is the primary key, so at most one row can match.
            return cursor.getCount() > 0;
        }
    }

    /**
     * Removes the favorite with {@code id} from database
     *
     * @param id id of the favorite to remove
     */
    public void removeFavorite(int id) {
        // Deleting an id that is not stored changes nothing.
        database.delete("FavoriteWallpaper", "Id = ?", new String[]{String.valueOf(id)});
    }


    /**
     * Inserting Wallpaper into database
     *
     * @param wallpaper the wallpaper
     */
    public void addFavorite(Wallpaper wallpaper) {
        ContentValues values = new ContentValues();
        values.put("Id", wallpaper.id);
        values.put("Title", wallpaper.title);
        values.put("Tags", wallpaper.tags);
        values.put("Downloads", wallpaper.downloads);
        values.put("Premium", wallpaper.premium ? 1 : 0);
        values.put("Resolution", wallpaper.resolution);
        values.put("Image", wallpaper.image);
        values.put("Original", wallpaper.original);
        values.put("Thumbnail", wallpaper.thumbnail);
        values.put("Created", wallpaper.created);
        values.put("Size", wallpaper.size);
        // insert returns -1 instead of throwing on a duplicate Id or a null Title, Image, Original
        // or Thumbnail; the result is ignored here.
        database.insert("FavoriteWallpaper", null, values);
    }

    /**
     * Reads every stored favorite back into a Wallpaper, in Id order.
     *
     * @return the favorites; empty when none are stored
     */
    public List<Wallpaper> getFavorites() {
        List<Wallpaper> favorites = new ArrayList<>();
        try (Cursor cursor = database.query("FavoriteWallpaper", null, null, null, null, null, "Id")) {
            while (cursor.moveToNext()) {
                Wallpaper wallpaper = new Wallpaper();
                wallpaper.id = cursor.getInt(cursor.getColumnIndexOrThrow("Id"));
                wallpaper.title = cursor.getString(cursor.getColumnIndexOrThrow("Title"));
                wallpaper.tags = cursor.getString(cursor.getColumnIndexOrThrow("Tags"));
                int downloads = cursor.getColumnIndexOrThrow("Downloads");
                wallpaper.downloads = cursor.isNull(downloads) ? null : cursor.getInt(downloads);
                wallpaper.premium = cursor.getInt(cursor.getColumnIndexOrThrow("Premium")) == 1;
                wallpaper.resolution = cursor.getString(cursor.getColumnIndexOrThrow("Resolution"));
                wallpaper.image = cursor.getString(cursor.getColumnIndexOrThrow("Image"));
                wallpaper.original = cursor.getString(cursor.getColumnIndexOrThrow("Original"));
                wallpaper.thumbnail = cursor.getString(cursor.getColumnIndexOrThrow("Thumbnail"));
                wallpaper.created = cursor.getString(cursor.getColumnIndexOrThrow("Created"));
                wallpaper.size = cursor.getString(cursor.getColumnIndexOrThrow("Size"));
                // A stored favorite is always a real wallpaper, never an ad placeholder.
                wallpaper.loaded = 1;
                favorites.add(wallpaper);
            }
        }
        return favorites;
    }

}
