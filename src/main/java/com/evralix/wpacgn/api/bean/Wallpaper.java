package com.evralix.wpacgn.api.bean;

/**
 * A wallpaper video: its title and the address of the video.
 */
public class Wallpaper {
    /**
     * Filled by Gson by field name; a field missing from the JSON stays null.
     */
    public String title;
    public String url;
}
