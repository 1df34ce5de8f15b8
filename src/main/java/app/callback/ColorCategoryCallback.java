package app.callback;

import com.dalrivel.borderlight.borderlightwallpaper.wallpapers.ui.activity.ColorCategoryActivity;

import app.model.Wallpaper;

import java.util.List;

import n.a0;
import n.d;
import n.f_2;

/**
 * Appends each fetched page to the activity's list and advances its page counter.
 */
public class ColorCategoryCallback implements f_2<List<Wallpaper>> {

    public final ColorCategoryActivity activity;

    public ColorCategoryCallback(ColorCategoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(d<List<Wallpaper>> call, a0<List<Wallpaper>> response) {
        // On an unsuccessful response the list and page counter stay as they are, but the adapter
        // is still refreshed.
        if (response.b()) {
            for (Wallpaper wallpaper: response.b) {
                // a placeholder entry goes in after every six wallpapers
                if (activity.itemsInRow == 6) {
                    Wallpaper adPlaceholder = new Wallpaper();
                    adPlaceholder.loaded = 0;
                    activity.wallpapers.add(adPlaceholder);
                    activity.itemsInRow = 0;
                }
                wallpaper.loaded = 1;
                activity.wallpapers.add(wallpaper);
                activity.itemsInRow += 1;
            }
            // Only a successful response moves to the next page.
            activity.page += 1;
        }
        activity.wallpaperAdapter.a_3.b();
        activity.swipeRefresher.setRefreshing(false);
    }

    @Override
    public void b(d<List<Wallpaper>> call, Throwable t) {
        // A failure only stops the spinner; the page counter stays the same.
        activity.swipeRefresher.setRefreshing(false);
    }
}
