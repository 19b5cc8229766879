package com.dyhdyh.widget.loadingbar2;

import android.app.Dialog;
import android.content.Context;

/**
 * Stand-in for the loading-dialog library (not served by any registry here): a(context) gives
 * the context's loading dialog, a(layoutId) sets its layout, a() shows it and b() closes it.
 */
public class a_2 {

    private static a_2 current;
    private final Context context;
    private final Dialog dialog;

    private a_2(Context context) {
        this.context = context;
        dialog = new Dialog(context);
        dialog.setCancelable(false);
    }

    public static a_2 a(Context context) {
        if (current == null || current.context != context)
            current = new a_2(context);
        return current;
    }

    public a_2 a(int layoutId) {
        dialog.setContentView(layoutId);
        return this;
    }

    public void a() {
        dialog.show();
    }

    public void b() {
        dialog.dismiss();
    }
}
