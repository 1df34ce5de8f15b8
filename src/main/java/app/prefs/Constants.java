package app.prefs;

/**
 * Holds one shared string; nothing in these files writes it.
 */
public class Constants {
    public static String text;
}
