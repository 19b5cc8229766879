package com.tencent.stat;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the stats service SDK (not served by any registry here): logs each event.
 */
public class StatService {

    public static void trackCustomEvent(Context context, String name) {
        Log.i("StatService", name);
    }
}
