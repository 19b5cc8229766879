package com.evralix.wpacgn.api;

import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * GET requests through the app's one HTTP client.
 */
public class HttpUtil {

    /**
     * One client for all calls so they share its connection pool.
     */
    private static final OkHttpClient client = new OkHttpClient();

    public static void get(String url, Callback callback) {
        // enqueue answers on an OkHttp worker thread, not the main thread.
        client.newCall(new Request.Builder().url(url).build()).enqueue(callback);
    }
}
