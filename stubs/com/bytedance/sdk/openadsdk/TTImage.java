package com.bytedance.sdk.openadsdk;

/**
 * Stand-in for the ad SDK (not served by any registry here): an ad's icon. The stand-in's ads
 * have no icon address, so their logo shows.
 */
public class TTImage {

    String imageUrl;

    public String getImageUrl() {
        return imageUrl;
    }
}
