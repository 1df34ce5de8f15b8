/*
 * Declares the Retrofit endpoints for the category list and the paged wallpaper lists. Retrofit
 * fills each {name} segment of the path from the @Path argument of the same name. Each method
 * returns a Call that the caller enqueues, and the wallpaper lists go to the list callbacks in
 * app.callback.
 */
package app.api;

import app.model.Category;
import app.model.Wallpaper;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

public interface WallpaperApi {

    @GET("category/all/YOUR_API_KEY/YOUR_API_TOKEN/")
    Call<List<Category>> getCategories();

    @GET("wallpaper/category/{page}/{category}/YOUR_API_KEY/YOUR_API_TOKEN/")
    Call<List<Wallpaper>> getCategoryWallpapers(@Path("page") Integer page,
                                            @Path("category") Integer categoryId);

    @GET("wallpaper/color/{page}/{color}/YOUR_API_KEY/YOUR_API_TOKEN/")
    Call<List<Wallpaper>> getColorWallpapers(@Path("page") Integer page,
                                         @Path("color") Integer colorId);

    /**
     * Unlike the other paged endpoints, order comes before page here, so getAllWallpapers("x", 3)
     * requests "wallpaper/all/x/3/…".
     */
    @GET("wallpaper/all/{order}/{page}/YOUR_API_KEY/YOUR_API_TOKEN/")
    Call<List<Wallpaper>> getAllWallpapers(@Path("order") String order,
                                       @Path("page") Integer page);

    @GET("wallpaper/random/{page}/YOUR_API_KEY/YOUR_API_TOKEN/")
    Call<List<Wallpaper>> getRandomWallpapers(@Path("page") Integer page);
}
