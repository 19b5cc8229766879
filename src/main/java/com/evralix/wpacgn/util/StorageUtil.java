package com.evralix.wpacgn.util;

import android.content.Context;
import android.os.Environment;

/**
 * Where the app keeps its files.
 */
public class StorageUtil {

    /** The app's download folder, made when missing. */
    public static String getDownloadDir(Context context) {
        // The path lies under the app's external files folder, so it goes with the app on
        // uninstall.
        return context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getPath();
    }
}
