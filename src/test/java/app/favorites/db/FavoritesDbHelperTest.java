/*
 * Checks that the favourites helper's upgrade from version 1 to 2, run on the store's open
 * database, empties the favourites and still accepts new rows.
 */
package app.favorites.db;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dalrivel.borderlight.borderlightwallpaper.MyEdgeLiveWallApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.model.Wallpaper;

@RunWith(RobolectricTestRunner.class)
public class FavoritesDbHelperTest {

    @Test
    public void anUpgradeEmptiesTheFavouritesTableAndKeepsItUsable() {
        FavoriteStore store = MyEdgeLiveWallApp.helper;
        Wallpaper wallpaper = new Wallpaper();
        wallpaper.id = 7;
        wallpaper.title = wallpaper.image = wallpaper.original = wallpaper.thumbnail = "x";
        wallpaper.premium = false;
        store.addFavorite(wallpaper);
        // A separate helper instance upgrades the very database object the store holds, so the
        // store sees the emptied table.
        new FavoritesDbHelper(RuntimeEnvironment.getApplication()).onUpgrade(store.database, 1, 2);
        assertFalse(store.isFavorite(7));
        store.addFavorite(wallpaper);
        assertTrue(store.isFavorite(7));
    }
}
