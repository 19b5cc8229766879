package com.evralix.wpacgn;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.RobolectricTestRunner;
import org.junit.runner.RunWith;

/**
 * The README's start, not a test: runs the app from SplashActivity against the wallpaper server
 * on this machine and prints each row's title as it scrolls through the feed.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedTour {

    @Test
    public void scrollThroughTheFeed() {
        // No server is started here, so one must already answer at the wallpaper_server address.
        RecyclerView list = AppTestBase.startMain().findViewById(R.id.wallpaper_rv);
        AppTestBase.until(() -> list.getAdapter().getItemCount() > 0);
        // The count is read each turn, so rows loaded while scrolling are visited too.
        for (int row = 0; row < list.getAdapter().getItemCount(); row++) {
            View view = AppTestBase.restOn(list, row);
            TextView title = view.findViewById(R.id.wallpaper_title);
            // A row with no wallpaper title is an ad row.
            System.out.println("row " + row + ": " + (title != null ? title.getText()
                    : "ad " + ((TextView) view.findViewById(R.id.tt_ad_title)).getText()));
            int count = list.getAdapter().getItemCount();
            // At the last row it waits up to 5 s for another page; if none comes the loop ends.
            if (row == count - 1)
                AppTestBase.until(() -> list.getAdapter().getItemCount() > count);
        }
    }
}
