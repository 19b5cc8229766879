package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for the ad SDK (not served by any registry here; an ad service is not rebuilt): a
 * plain draw ad, a solid placeholder view with a logo, a title and a description.
 */
public class TTDrawFeedAd extends TTNativeAd {

    private final View adView;
    private final Bitmap logo = Bitmap.createBitmap(48, 48, Bitmap.Config.ARGB_8888);
    private final TTImage icon = new TTImage();
    private final int number;

    TTDrawFeedAd(Context context, int number) {
        this.number = number;
        adView = new View(context);
        adView.setBackgroundColor(Color.DKGRAY);
        logo.eraseColor(Color.YELLOW);
    }

    public View getAdView() {
        return adView;
    }

    public Bitmap getAdLogo() {
        return logo;
    }

    public TTImage getIcon() {
        return icon;
    }

    public String getTitle() {
        return "Ad " + number;
    }

    public String getDescription() {
        return "Stand-in draw ad " + number;
    }

    public void setCanInterruptVideoPlay(boolean canInterrupt) {
    }

    public void setPauseIcon(Bitmap pauseIcon, int size) {
    }

    /**
     * Reports a show at once; the SDK waits for the ad to appear.
     */
    public void registerViewForInteraction(ViewGroup container, View clickView, AdInteractionListener listener) {
        clickView.setOnClickListener(v -> listener.onAdClicked(v, this));
        listener.onAdShow(this);
    }
}
