/*
 * A dialog in DialogTheme with two buttons. Each button closes the dialog and tells the listener:
 * true for the with-sound button, false for the without-sound one.
 */
package com.evralix.wpacgn.wp;

import android.content.Context;
import android.support.v7.app.AppCompatDialog;

import com.evralix.wpacgn.R;

/**
 * Asks whether the wallpaper plays with sound or without, and tells the listener.
 */
public class SetupWallpaperDialog extends AppCompatDialog {

    private final SetupDialogListener listener;

    public SetupWallpaperDialog(Context context, SetupDialogListener listener) {
        super(context, R.style.DialogTheme);
        this.listener = listener;
        setContentView(R.layout.setup_wallpaper_dlg);
        findViewById(R.id.setup_with_sound).setOnClickListener(v -> choose(true));
        findViewById(R.id.setup_without_sound).setOnClickListener(v -> choose(false));
    }

    private void choose(boolean customVolume) {
        // Dismissed first, so the dialog is already closed when the listener acts on the choice.
        dismiss();
        listener.onSetupWallpaper(customVolume);
    }

    public interface SetupDialogListener {
        void onSetupWallpaper(boolean customVolume);
    }
}
