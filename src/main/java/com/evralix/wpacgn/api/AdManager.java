/*
 * A process-wide singleton that owns one TTAdManager; callers reach it through get(), and both
 * methods pass their context straight to that SDK object.
 */
package com.evralix.wpacgn.api;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;

/**
 * The app's one way to the ad SDK.
 */
public class AdManager {

    private static final AdManager instance = new AdManager();
    private final TTAdManager sdk = new TTAdManager();

    public static AdManager get() {
        return instance;
    }

    public TTAdNative createAdNative(Context context) {
        return sdk.createAdNative(context);
    }

    public void requestPermissionIfNecessary(Context context) {
        sdk.requestPermissionIfNecessary(context);
    }
}
