package app.prefs;

/**
 * Holds one shared string: the chosen video's URI, written by LiveWallpaperListener and read by
 * MyVideoWallpaperService.
 */
public class Constants {
    public static String text;
}
