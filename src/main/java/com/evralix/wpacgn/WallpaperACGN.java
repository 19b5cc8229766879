/*
 * Gives static access to the app context, to the private "wpacgn" preferences and to one lazily
 * built f instance; onCreate must run first, since every helper reads the static app field it
 * sets. FileDownloader is set up here, so downloads are ready from the start of the process.
 */
package com.evralix.wpacgn;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.b.a.f;
import com.liulishuo.filedownloader.FileDownloader;

/**
 * The application: gives the app context, the app's shared preferences and the one video-cache
 * proxy, and sets up FileDownloader.
 */
public class WallpaperACGN extends Application {

    private static WallpaperACGN app;
    private f proxy;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before FileDownloader.setup, so every static helper works from here on; before
        // onCreate, getAppContext returns null.
        app = this;
        FileDownloader.setup(this);
    }

    public static Context getAppContext() {
        return app;
    }

    private static SharedPreferences prefs() {
        return app.getSharedPreferences("wpacgn", Context.MODE_PRIVATE);
    }

    public static int getInt(String key, int defValue) {
        return prefs().getInt(key, defValue);
    }

    public static void putInt(String key, int value) {
        prefs().edit().putInt(key, value).apply();
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return prefs().getBoolean(key, defValue);
    }

    public static void putBoolean(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    /**
     * Synchronized so two threads calling at once still build only one f; every later call returns
     * the cached one.
     */
    public static synchronized f getProxy() {
        if (app.proxy == null)
            app.proxy = new f(app);
        return app.proxy;
    }
}
