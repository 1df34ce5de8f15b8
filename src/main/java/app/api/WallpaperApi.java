package app.api;

import app.model.Category;
import app.model.Wallpaper;

import java.util.List;

import n.d;
import n.h0.f_2;
import n.h0.s;

/**
 * Every path ends with key and token segments, and the page counter is passed in by the caller.
 */
public interface WallpaperApi {

    @f_2("category/all/YOUR_API_KEY/YOUR_API_TOKEN/")
    d<List<Category>> getCategories();

    @f_2("wallpaper/category/{page}/{category}/YOUR_API_KEY/YOUR_API_TOKEN/")
    d<List<Wallpaper>> getCategoryWallpapers(@s("page") Integer page,
                                            @s("category") Integer categoryId);

    @f_2("wallpaper/color/{page}/{color}/YOUR_API_KEY/YOUR_API_TOKEN/")
    d<List<Wallpaper>> getColorWallpapers(@s("page") Integer page,
                                         @s("color") Integer colorId);

    /**
     * Order is a free string and goes into the path before the page number.
     */
    @f_2("wallpaper/all/{order}/{page}/YOUR_API_KEY/YOUR_API_TOKEN/")
    d<List<Wallpaper>> getAllWallpapers(@s("order") String order,
                                       @s("page") Integer page);

    @f_2("wallpaper/random/{page}/YOUR_API_KEY/YOUR_API_TOKEN/")
    d<List<Wallpaper>> getRandomWallpapers(@s("page") Integer page);
}
