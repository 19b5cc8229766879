package com.evralix.wpacgn.base;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * Sets the layout that getLayoutId() names; 0 means no layout.
 */
public abstract class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Subclasses that build their view in code return 0 and call setContentView themselves
        // after super.onCreate.
        if (getLayoutId() != 0)
            setContentView(getLayoutId());
    }

    protected abstract int getLayoutId();
}
