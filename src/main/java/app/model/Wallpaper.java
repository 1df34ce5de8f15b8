/*
 * Gson model of one wallpaper from the API. The list callbacks also reuse it as a grid
 * placeholder: an otherwise empty instance gets loaded 0, while real wallpapers get loaded 1.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Wallpaper implements Serializable {

    @SerializedName("id")
    public Integer id;
    @SerializedName("image")
    public String image;
    @SerializedName("thumbnail")
    public String thumbnail;
    @SerializedName("original")
    public String original;
    @SerializedName("resolution")
    public String resolution;
    @SerializedName("size")
    public String size;
    @SerializedName("title")
    public String title;
    @SerializedName("tags")
    public String tags;
    @SerializedName("premium")
    public Boolean premium;
    @SerializedName("downloads")
    public Integer downloads;
    @SerializedName("created")
    public String created;
    /**
     * loaded is not read from JSON but set by the callbacks. A new instance starts at 0, the same
     * value that marks a placeholder.
     */
    public int loaded;
}
