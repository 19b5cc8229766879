/*
 * Covers wallpaper setup from row 0. A failed video download keeps the chance and shows the error
 * toast. A completed download writes cwp.mp4, spends the chance, stores the sound choice and opens
 * the live wallpaper picker. The engine plays that file looped at each volume, and the cailing
 * button opens its screen and logs its stat.
 */
package com.evralix.wpacgn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.media.MediaPlayer;
import android.service.wallpaper.WallpaperService;

import com.evralix.wpacgn.hot.CailingActivity;
import com.evralix.wpacgn.util.StorageUtil;
import com.evralix.wpacgn.wp.VideoLiveWallpaper;
import com.liulishuo.filedownloader.services.FileDownloadService;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

public class SetupTest extends AppTestBase {

    private final Application app = RuntimeEnvironment.getApplication();
    private final File video = new File(StorageUtil.getDownloadDir(app), "cwp.mp4");

    /** Taps setup on row 0 and chooses a button of the setup dialog. */
    private void setUpWallpaper(int button) {
        list.getChildAt(0).findViewById(R.id.wallpaper_setup).performClick();
        ShadowDialog.getLatestDialog().findViewById(button).performClick();
    }

    @Test
    public void onlyADownloadThatCompletesSpendsTheChanceAndOpensThePicker() throws Exception {
        // Binds FileDownloader's separate-process service to an instance built in this process, so
        // binding to it under Robolectric gives a working binder.
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, FileDownloadService.SeparateProcessService.class),
                Robolectric.buildService(FileDownloadService.SeparateProcessService.class).create().get().onBind(new Intent()));
        page(1, "a");
        // With the video path removed from answers, the server answers 404 and the download fails.
        answers.remove("/files/a.mp4");
        WallpaperACGN.putInt("key_wp_chances", 1);
        launch();
        setUpWallpaper(R.id.setup_without_sound);
        until(() -> ShadowToast.getLatestToast() != null);
        assertEquals("出错了，请重试。", ShadowToast.getTextOfLatestToast());
        // The failed download must leave the chance at 1 and store false for the without-sound
        // choice; reading with a default of true makes a missing key fail the check.
        assertEquals(1, WallpaperACGN.getInt("key_wp_chances", 0));
        assertFalse(WallpaperACGN.getBoolean("key_wp_volume", true));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // Serving page 1 again restores the video answer, so this download completes.
        page(1, "a");
        setUpWallpaper(R.id.setup_with_sound);
        until(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent picker = shadowOf(main).getNextStartedActivity();
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, picker.getAction());
        // The picker must name this app's VideoLiveWallpaper, and cwp.mp4 must hold the served
        // body "video a".
        assertEquals(new ComponentName(app, VideoLiveWallpaper.class),
                picker.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));
        assertEquals("video a", new String(Files.readAllBytes(video.toPath()), "UTF-8"));
        assertEquals(0, WallpaperACGN.getInt("key_wp_chances", 0));
        assertTrue(WallpaperACGN.getBoolean("key_wp_volume", false));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void theEnginePlaysTheVideoLoopedWithTheChosenVolume() {
        // Robolectric's MediaPlayer shadow needs media info for the data source: here a duration
        // of 1000 ms and no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(video.getPath()), new ShadowMediaPlayer.MediaInfo(1000, 0));
        List<MediaPlayer> players = new ArrayList<>();
        // The listener collects every MediaPlayer created, so the last one belongs to the engine
        // just built.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        for (boolean volume : new boolean[] {true, false}) {
            WallpaperACGN.putBoolean("key_wp_volume", volume);
            // A new service and engine for each volume, because the volume is read only when the
            // surface is created.
            WallpaperService.Engine engine = Robolectric.buildService(VideoLiveWallpaper.class).create().get().onCreateEngine();
            engine.onSurfaceCreated(engine.getSurfaceHolder());
            MediaPlayer player = players.get(players.size() - 1);
            // A stored true must give volume 1 and false must give 0; only the left channel is
            // checked.
            assertEquals(volume ? 1f : 0f, shadowOf(player).getLeftVolume(), 0);
            assertEquals(DataSource.toDataSource(video.getPath()), shadowOf(player).getDataSource());
            assertTrue(player.isLooping() && player.isPlaying());
        }
    }

    @Test
    public void cailingOpensItsScreenAndTellsTheStats() {
        page(1, "a");
        launch();
        list.getChildAt(0).findViewById(R.id.wallpaper_cailing).performClick();
        assertEquals(CailingActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // Stats are read from the StatService log tag, where the cailing tap must log
        // WALLPAPER_PLAY_CAILING.
        assertTrue(ShadowLog.getLogsForTag("StatService").stream().anyMatch(log -> log.msg.equals("WALLPAPER_PLAY_CAILING")));
    }
}
