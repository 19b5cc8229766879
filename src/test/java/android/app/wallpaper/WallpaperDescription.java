package android.app.wallpaper;

/**
 * Robolectric 4.18.1's wallpaper shadow names this class, which its SDK 35 android-all jar lacks;
 * it lets WallpaperManager load in tests.
 */
public class WallpaperDescription {
}
