/*
 * Gson model of a category, with id and title read from the JSON keys named in the annotations.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Category implements Serializable {

    @SerializedName("id")
    public Integer id;
    @SerializedName("title")
    public String title;
    public int rank;
}
