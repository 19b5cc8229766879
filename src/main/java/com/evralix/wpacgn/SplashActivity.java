package com.evralix.wpacgn;

import com.evralix.wpacgn.base.BaseActivity;

/**
 * Splash screen built on BaseActivity; it reports layout id 0.
 */
public class SplashActivity extends BaseActivity {

    @Override protected int getLayoutId() {
        return 0;
    }
}
