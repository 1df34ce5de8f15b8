package app.model;

import java.io.Serializable;

/**
 * The annotated fields map to the JSON keys of the same names.
 */
public class Wallpaper implements Serializable {

    @g.g.d.z.b("id")
    public Integer id;
    @g.g.d.z.b("image")
    public String image;
    @g.g.d.z.b("thumbnail")
    public String thumbnail;
    @g.g.d.z.b("original")
    public String original;
    @g.g.d.z.b("resolution")
    public String resolution;
    @g.g.d.z.b("size")
    public String size;
    @g.g.d.z.b("title")
    public String title;
    @g.g.d.z.b("tags")
    public String tags;
    @g.g.d.z.b("premium")
    public Boolean premium;
    @g.g.d.z.b("downloads")
    public Integer downloads;
    @g.g.d.z.b("created")
    public String created;
    /**
     * Set to 1 for a real wallpaper and 0 for a placeholder entry in the list.
     */
    public int loaded;
}
