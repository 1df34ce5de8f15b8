package app.model;

import java.io.Serializable;

public class Category implements Serializable {

    @g.g.d.z.b("id")
    public Integer id;
    @g.g.d.z.b("title")
    public String title;
    /**
     * Carries no serialized-name annotation, unlike id and title.
     */
    public int rank;
}
