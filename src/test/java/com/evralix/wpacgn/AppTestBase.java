package com.evralix.wpacgn;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.evralix.wpacgn.wp.WallpaperPlayAdapter;

import java.io.IOException;
import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.locks.LockSupport;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Runs the app against a wallpaper server on this machine, at the port of the wallpaper_server
 * setting, that answers each path from answers and keeps the paths asked for.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected final MockWebServer server = new MockWebServer();
    /**
     * Concurrent collections because the dispatcher runs on the server's threads while the test
     * thread reads them.
     */
    protected final Map<String, MockResponse> answers = new ConcurrentHashMap<>();
    protected final List<String> requests = new CopyOnWriteArrayList<>();
    protected MainActivity main;
    protected RecyclerView list;
    protected WallpaperPlayAdapter adapter;

    @Before
    public void startServer() throws IOException {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                requests.add(request.getPath());
                MockResponse answer = answers.get(request.getPath());
                // Paths without an answer get 404, as a removed video does.
                return answer != null ? answer : new MockResponse().setResponseCode(404);
            }
        });
        // Fixed port, which the wallpaper_server setting must name for the app to reach this
        // server.
        server.start(8086);
    }

    @After
    public void stopServer() throws IOException {
        server.shutdown();
    }

    /** Serves page n with a row for each title, whose video at /files/TITLE.mp4 is "video TITLE". */
    protected void page(int n, String... titles) {
        // Example: page(2, "f") serves {"code":200,"data":{"rows":[{"title":"f","url":...}]}} at
        // /wallpapers?page=2, the url being the server's /files/f.mp4 address. Titles are not
        // escaped, so they must not hold quotes.
        StringBuilder rows = new StringBuilder();
        for (String title : titles) {
            rows.append(rows.length() > 0 ? "," : "").append("{\"title\":\"").append(title)
                    .append("\",\"url\":\"").append(server.url("/files/" + title + ".mp4")).append("\"}");
            answers.put("/files/" + title + ".mp4", new MockResponse().setBody("video " + title));
        }
        // With no titles the page has an empty rows list.
        answers.put("/wallpapers?page=" + n, new MockResponse().setBody("{\"code\":200,\"data\":{\"rows\":[" + rows + "]}}"));
    }

    /** Starts the app from its launcher and waits for the feed. */
    protected void launch() {
        main = startMain();
        list = main.findViewById(R.id.wallpaper_rv);
        adapter = (WallpaperPlayAdapter) list.getAdapter();
        until(() -> adapter.getItemCount() > 0);
    }

    static MainActivity startMain() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = shadowOf(splash).getNextStartedActivity();
        // The splash must have started MainActivity; its intent is reused so the main screen gets
        // the same extras.
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(MainActivity.class, next).setup().get();
    }

    /** Runs the main looper until done, for 5 s at most. */
    static void until(BooleanSupplier done) {
        // Gives up silently after 5 s, so callers assert the condition themselves afterwards.
        for (long end = System.currentTimeMillis() + 5000; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
            // The real-time pause lets the HTTP threads progress while the paused main looper
            // moves on 20 ms per turn.
            LockSupport.parkNanos(10_000_000);
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    /** Scrolls the list to a row, waits until it comes to rest there, and gives the row's view. */
    static View restOn(RecyclerView list, int row) {
        list.smoothScrollToPosition(row);
        until(() -> list.getScrollState() == RecyclerView.SCROLL_STATE_IDLE
                && ((LinearLayoutManager) list.getLayoutManager()).findFirstCompletelyVisibleItemPosition() == row);
        // null if the list never came to rest on that row.
        return list.getLayoutManager().findViewByPosition(row);
    }
}
