/*
 * Appends one page of color-filtered wallpapers to the activity's list and inserts placeholder
 * entries between groups of six. The running count itemsInRow and the next page number live on the
 * activity, so the grouping carries over from one page to the next.
 */
package app.callback;

import com.dalrivel.borderlight.borderlightwallpaper.wallpapers.ui.activity.ColorCategoryActivity;

import app.model.Wallpaper;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ColorCategoryCallback implements Callback<List<Wallpaper>> {

    public final ColorCategoryActivity activity;

    public ColorCategoryCallback(ColorCategoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<List<Wallpaper>> call, Response<List<Wallpaper>> response) {
        // A failed response adds nothing and keeps page, but the adapter is still notified and the
        // spinner still stops.
        if (response.isSuccessful()) {
            for (Wallpaper wallpaper: response.body()) {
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
            // page advances once per successful response, even when the body holds no wallpapers.
            activity.page += 1;
        }
        activity.wallpaperAdapter.notifyDataSetChanged();
        activity.swipeRefresher.setRefreshing(false);
    }

    @Override
    public void onFailure(Call<List<Wallpaper>> call, Throwable t) {
        activity.swipeRefresher.setRefreshing(false);
    }
}
