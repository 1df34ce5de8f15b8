/*
 * Callbacks through which the offline adapters' click listeners report a wallpaper file path.
 */
package app.wallpaper.adapters;

public interface OfflineWallpaperListener {
    void onShareWallpaper(String path);

    void onDeleteWallpaper(String path, int position);

    void onOpenWallpaper(String path);
}
