/*
 * Shows a centered dialog with a poster image loaded from a URL and a title, plus confirm and
 * close buttons. In onCreate, ButterKnife fills the view fields and routes both buttons to one
 * click handler. The confirm button calls the listener's onReward and then dismisses the dialog.
 * The close button only dismisses it.
 */
package com.evralix.wpacgn.wp;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatDialog;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.evralix.wpacgn.R;
import com.evralix.wpacgn.WallpaperACGN;

public class UnlockWallpaperPopup extends AppCompatDialog {


    @BindView(R.id.unlock_wp_poster)
    ImageView mPoster;

    @BindView(R.id.unlock_wp_title)
    TextView mTitle;

    private String imageUrl;

    private String title;

    private RewardListener listener;

    public UnlockWallpaperPopup(Context ctx, String img, String title, RewardListener listener) {
        super(ctx, R.style.DialogTheme);
        imageUrl = img;
        this.title = title;
        // A null listener is allowed; the confirm button then just dismisses the dialog.
        if (listener != null) {
            this.listener = listener;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.reward_video_dlg);
        ButterKnife.bind(this);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        // Copying the current window attributes first means only width and gravity change and the
        // theme's other settings stay.
        lp.copyFrom(getWindow().getAttributes());
        // Width is 90% of the screen, e.g. a 1080 px wide display gives 972 px.
        lp.width = (int) (getContext().getResources().getDisplayMetrics().widthPixels * 0.9);
        lp.gravity = Gravity.CENTER;
        getWindow().setAttributes(lp);

        mTitle.setText(title != null ? title : "");
        // Glide gets the application context here, not the dialog's.
        Glide.with(WallpaperACGN.getAppContext()).load(imageUrl).into(mPoster);
    }


    @OnClick({R.id.unlock_wp_confirm, R.id.unlock_wp_close})
    public void rewardVideoAction(View v) {
        // Only confirm has a case, so the close button skips straight to dismiss().
        switch (v.getId()) {
            case R.id.unlock_wp_confirm:
                if (listener != null) {
                    listener.onReward();
                }
                break;
        }

        // This runs for both buttons, after onReward when confirm was tapped.
        dismiss();
    }

    public interface RewardListener {
        void onReward();
    }

}
