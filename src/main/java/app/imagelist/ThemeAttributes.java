/*
 * Holds a fixed pair of attribute resource ids in a static int array.
 */
package app.imagelist;

public final class ThemeAttributes {

    public static final int[] attrs = {
            2130968630, 2130968631
    };
}
