package com.evralix.wpacgn;

import android.os.Bundle;

import com.evralix.wpacgn.base.BaseActivity;
import com.evralix.wpacgn.wp.WallpaperPlayFragment;

/**
 * The main screen: shows the wallpaper feed. Like the splash it reports layout id 0.
 */
public class MainActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On recreation the fragment manager restores the fragment itself, so adding it again
        // would stack a second feed.
        if (savedInstanceState == null)
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, new WallpaperPlayFragment()).commit();
    }

    /**
     * 0 keeps BaseActivity from setting a layout; the fragment fills android.R.id.content instead.
     */
    @Override protected int getLayoutId() {
        return 0;
    }
}
