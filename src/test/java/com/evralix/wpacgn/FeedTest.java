/*
 * Drives MainActivity against the local mock server to check the feed. It covers the first page,
 * refreshes that replace the list or keep it, paging until an empty page, failed refreshes and
 * loads that still end, and playback through getProxy() with the next row read ahead into the
 * cache. It also checks the play count when row 0 is left and when it is not.
 */
package com.evralix.wpacgn;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.evralix.wpacgn.wp.WallpaperPlayer;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.SocketPolicy;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

public class FeedTest extends AppTestBase {

    /**
     * Compares the adapter's titles in order, so a missing, extra or reordered row fails the test.
     */
    private void assertTitles(String... titles) {
        String[] shown = new String[adapter.getItemCount()];
        for (int i = 0; i < shown.length; i++)
            shown[i] = adapter.getWallpaper(i).title;
        assertArrayEquals(titles, shown);
    }

    @Test
    public void startShowsTheServersFeed() {
        page(1, "a", "b", "c");
        launch();
        assertTitles("a", "b", "c");
        assertEquals("a", ((TextView) list.getChildAt(0).findViewById(R.id.wallpaper_title)).getText().toString());
    }

    @Test
    public void refreshReplacesTheListAndOtherBodyCodesLeaveIt() {
        page(1, "a", "b");
        launch();
        SmartRefreshLayout refresh = main.findViewById(R.id.refreshLayout);
        page(1, "c");
        refresh.g();
        // The new page 1 has one row, so a count of 1 shows the list was replaced, not appended
        // to.
        until(() -> adapter.getItemCount() == 1);
        assertTitles("c");
        // Code 500 arrives in a successful HTTP answer, but the feed must not take it; the titles
        // must stay the same once refreshing stops.
        answers.put("/wallpapers?page=1", new MockResponse().setBody("{\"code\":500}"));
        refresh.g();
        until(() -> !refresh.isRefreshing());
        assertTitles("c");
    }

    @Test
    public void loadMoreAppendsUntilAnEmptyPage() {
        page(1, "a", "b", "c", "d", "e");
        page(2, "f", "g", "h", "i", "j");
        page(3);
        launch();
        restOn(list, 4);
        until(() -> adapter.getItemCount() == 10);
        assertTitles("a", "b", "c", "d", "e", "f", "g", "h", "i", "j");
        restOn(list, 9);
        // Page 3 is empty; waiting for its request ensures it was sent before the list rests
        // elsewhere and comes back.
        until(() -> requests.contains("/wallpapers?page=3"));
        restOn(list, 8);
        restOn(list, 9);
        assertEquals(10, adapter.getItemCount());
        // Resting on the last row again after an empty page must not request page 3 a second time.
        assertEquals(1, requests.stream().filter("/wallpapers?page=3"::equals).count());
    }

    @Test
    public void failuresEndTheRefreshAndTheLoad() {
        page(1, "a", "b", "c", "d", "e");
        // The server closes the socket at once, so loading page 2 fails. That load still has to
        // end: once page 2 is served, leaving row 4 and resting on it again must load it.
        answers.put("/wallpapers?page=2", new MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AT_START));
        launch();
        restOn(list, 4);
        page(2, "f");
        restOn(list, 3);
        restOn(list, 4);
        until(() -> adapter.getItemCount() == 6);
        assertEquals(6, adapter.getItemCount());
        SmartRefreshLayout refresh = main.findViewById(R.id.refreshLayout);
        // The same holds for refresh: a failed page 1 must still stop the refresh.
        answers.put("/wallpapers?page=1", new MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AT_START));
        refresh.g();
        until(() -> !refresh.isRefreshing());
        assertFalse(refresh.isRefreshing());
    }

    @Test
    public void restingOnARowPlaysItThroughTheProxyAndPreReadsTheNext() {
        page(1, "a", "b", "c");
        launch();
        WallpaperPlayer player = restOn(list, 1).findViewById(R.id.wallpaper_player);
        String url = adapter.getWallpaper(1).url;
        // The player's current URL must equal what getProxy().a returns for the row's own URL.
        assertEquals(WallpaperACGN.getProxy().a(url), player.jzDataSource.getCurrentUrl());
        File cache = new File(main.getCacheDir(), "video-cache");
        // While row 1 plays, row 2's body "video c" must appear in the video-cache directory
        // without row 2 ever being shown.
        until(() -> cached(cache).contains("video c"));
        assertTrue(cached(cache).contains("video c"));
    }

    @Test
    public void restingOnRowZeroWithoutLeavingItDoesNotRestartIt() {
        page(1, "a", "b");
        launch();
        // A 20-pixel scroll that snaps back to row 0 must not count as a new play.
        list.smoothScrollBy(0, 20);
        until(() -> list.getScrollState() == RecyclerView.SCROLL_STATE_IDLE && list.getChildAt(0).getTop() == 0);
        assertEquals(1, plays());
        restOn(list, 1);
        restOn(list, 0);
        // One play at launch, one on row 1, one on returning to row 0 after leaving it: 3.
        assertEquals(3, plays());
    }

    private static long plays() {
        // Plays are counted from WALLPAPER_PLAY entries logged under the StatService tag.
        return ShadowLog.getLogsForTag("StatService").stream().filter(log -> log.msg.equals("WALLPAPER_PLAY")).count();
    }

    private static List<String> cached(File dir) {
        List<String> videos = new ArrayList<>();
        // Only .mp4 files are read, and each file's whole content is compared as UTF-8 text.
        for (File file : dir.listFiles((d, name) -> name.endsWith(".mp4"))) {
            try {
                videos.add(new String(Files.readAllBytes(file.toPath()), "UTF-8"));
            } catch (IOException e) {
                throw new AssertionError(e);
            }
        }
        return videos;
    }
}
