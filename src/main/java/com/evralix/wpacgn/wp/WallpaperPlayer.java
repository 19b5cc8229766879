package com.evralix.wpacgn.wp;

import android.content.Context;
import android.util.AttributeSet;

import cn.jzvd.JzvdStd;

/**
 * The player of a feed row: JiaoZi's standard player with its thumb.
 */
public class WallpaperPlayer extends JzvdStd {

    public WallpaperPlayer(Context context) {
        super(context);
    }

    /**
     * Layout inflation calls the AttributeSet form; the other serves code.
     */
    public WallpaperPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
