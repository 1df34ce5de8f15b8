/*
 * Checks that favourites saved through the app's shared store come back sorted by id and equal
 * field for field, compared as Gson JSON.
 */
package app.favorites.db;

import static org.junit.Assert.assertEquals;

import com.dalrivel.borderlight.borderlightwallpaper.MyEdgeLiveWallApp;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import app.model.Wallpaper;

@RunWith(RobolectricTestRunner.class)
public class FavoriteStoreTest {

    @Test
    public void theFavouritesComeBackInIdOrderWithEveryFieldPremiumIncluded() {
        Wallpaper premium = new Wallpaper(), free = new Wallpaper();
        premium.id = 9;
        premium.premium = true;
        premium.downloads = 12;
        premium.tags = "sea";
        premium.resolution = "1080x1920";
        premium.created = "2024-01-02";
        premium.size = "1 MB";
        free.id = 3;
        free.premium = false;
        for (Wallpaper w : new Wallpaper[]{premium, free}) {
            // Each wallpaper gets strings built from its own id, so a field swapped between rows
            // shows up in the JSON.
            w.title = "t" + w.id;
            w.image = "i" + w.id;
            w.original = "o" + w.id;
            w.thumbnail = "h" + w.id;
            MyEdgeLiveWallApp.helper.addFavorite(w);
            // loaded is set only after the save, yet the expected JSON holds 1. getFavorites must
            // therefore return loaded as 1 itself.
            w.loaded = 1;
        }
        List<Wallpaper> favorites = MyEdgeLiveWallApp.helper.getFavorites();
        Gson gson = new Gson();
        // The expected order is free (id 3) then premium (id 9), the reverse of the order they
        // were added.
        assertEquals(gson.toJson(new Wallpaper[]{free, premium}), gson.toJson(favorites));
    }
}
