/*
 * Opened through start(context), this screen shows the cailing string in a plain TextView built in
 * code. getLayoutId returns 0, so BaseActivity sets no layout and this TextView is the only
 * content.
 */
package com.evralix.wpacgn.hot;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.evralix.wpacgn.R;
import com.evralix.wpacgn.base.BaseActivity;

/**
 * The 彩铃 screen: shows its name.
 */
public class CailingActivity extends BaseActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, CailingActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView name = new TextView(this);
        name.setText(R.string.cailing);
        setContentView(name);
    }

    @Override protected int getLayoutId() {
        return 0;
    }
}
