/*
 * Builds the page URL from the wallpaper_server string and sends it through HttpUtil. Every
 * outcome is then posted to the main thread, so callers can touch views from their
 * ResponseCallback.
 */
package com.evralix.wpacgn.api;

import android.os.Handler;
import android.os.Looper;

import com.evralix.wpacgn.R;
import com.evralix.wpacgn.WallpaperACGN;
import com.evralix.wpacgn.api.resp.GetWallpaperResp;
import com.google.gson.Gson;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * The wallpaper server's API, at the address of the wallpaper_server setting.
 */
public class WallpaperApi {

    /**
     * Fetches one page of wallpapers. An unsuccessful HTTP answer reaches onResponse with no
     * data; a network or parse failure reaches onFailure.
     */
    public static void getWallpapers(int page, final ResponseCallback<GetWallpaperResp> callback) {
        // OkHttp calls the Callback on a background thread; posting through this handler puts both
        // callback methods on the main thread.
        final Handler main = new Handler(Looper.getMainLooper());
        String url = WallpaperACGN.getAppContext().getString(R.string.wallpaper_server) + "wallpapers?page=" + page;
        HttpUtil.get(url, new Callback() {
            @Override
            public void onFailure(final Call call, final IOException e) {
                main.post(() -> callback.onFailure(call, e));
            }

            @Override
            public void onResponse(final Call call, final Response response) {
                // Try-with-resources closes the body on every path, including the throws below.
                try (ResponseBody body = response.body()) {
                    GetWallpaperResp data = null;
                    if (response.isSuccessful()) {
                        data = new Gson().fromJson(body.string(), GetWallpaperResp.class);
                        // Gson returns null for an empty body; throwing here sends that case to
                        // onFailure instead of reporting success with no data.
                        if (data == null)
                            throw new IOException("empty body");
                    }
                    final GetWallpaperResp parsed = data;
                    main.post(() -> callback.onResponse(response, parsed));
                } catch (IOException | RuntimeException e) {
                    main.post(() -> callback.onFailure(call, e));
                }
            }
        });
    }
}
