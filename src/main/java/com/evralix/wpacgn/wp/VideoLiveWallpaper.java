/*
 * Each engine creates a MediaPlayer when its surface appears, loads cwp.mp4 from the app's
 * download folder, and releases the player when the surface goes; visibility changes in between
 * pause and resume it. After a failed load the player field stays null, and both later callbacks
 * check for that.
 */
package com.evralix.wpacgn.wp;

import android.media.MediaPlayer;
import android.service.wallpaper.WallpaperService;
import android.util.Log;
import android.view.SurfaceHolder;

import com.evralix.wpacgn.WallpaperACGN;
import com.evralix.wpacgn.util.StorageUtil;

import java.io.File;
import java.io.IOException;

/**
 * The live wallpaper: plays the downloaded cwp.mp4 looped, with sound only when key_wp_volume is
 * set, paused while not visible.
 */
public class VideoLiveWallpaper extends WallpaperService {

    @Override
    public Engine onCreateEngine() {
        return new VideoEngine();
    }

    class VideoEngine extends Engine {
        private MediaPlayer player;

        @Override
        public void onSurfaceCreated(SurfaceHolder holder) {
            super.onSurfaceCreated(holder);
            player = new MediaPlayer();
            player.setSurface(holder.getSurface());
            // Read once per surface, so a new key_wp_volume value takes effect only when the next
            // surface is created: true gives full volume, false silence.
            float volume = WallpaperACGN.getBoolean("key_wp_volume", false) ? 1f : 0f;
            player.setVolume(volume, volume);
            player.setLooping(true);
            try {
                player.setDataSource(new File(StorageUtil.getDownloadDir(VideoLiveWallpaper.this), "cwp.mp4").getPath());
                player.prepare();
                player.start();
            } catch (IOException e) {
                Log.e("VideoLiveWallpaper", "cannot play cwp.mp4", e);
                player.release();
                // Set to null after release, so onVisibilityChanged and onSurfaceDestroyed skip a
                // player that could not play.
                player = null;
            }
        }

        @Override
        public void onVisibilityChanged(boolean visible) {
            if (player == null)
                return;
            if (visible)
                player.start();
            else
                player.pause();
        }

        @Override
        public void onSurfaceDestroyed(SurfaceHolder holder) {
            super.onSurfaceDestroyed(holder);
            if (player != null) {
                player.release();
                player = null;
            }
        }
    }
}
