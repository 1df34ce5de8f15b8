package android.app.wallpaper;

/**
 * Test-host stand-in: Robolectric 4.18.1's ShadowWallpaperManager declares fields of this SDK 36 type,
 * which the SDK 35 android-all jar lacks, so any use of WallpaperManager fails without it.
 */
public final class WallpaperDescription {
}
