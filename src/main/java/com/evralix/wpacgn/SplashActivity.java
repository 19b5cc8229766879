/*
 * Redirects straight to MainActivity as soon as it is created.
 */
package com.evralix.wpacgn;

import android.content.Intent;
import android.os.Bundle;

import com.evralix.wpacgn.base.BaseActivity;

public class SplashActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startActivity(new Intent(this, MainActivity.class));
        // Finishing right after starting MainActivity takes this screen off the back stack, so
        // Back does not return here.
        finish();
    }

    @Override protected int getLayoutId() {
        return 0;
    }
}
