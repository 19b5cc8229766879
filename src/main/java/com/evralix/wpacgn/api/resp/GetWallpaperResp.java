package com.evralix.wpacgn.api.resp;

import com.evralix.wpacgn.api.bean.Wallpaper;

import java.util.List;

/**
 * One page of wallpapers; code 200 means success.
 */
public class GetWallpaperResp {
    /**
     * A non-200 code still comes through onResponse, so callers check it.
     */
    public int code;
    public Data data;

    public static class Data {
        public List<Wallpaper> rows;
    }
}
