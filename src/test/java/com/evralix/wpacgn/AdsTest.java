/*
 * Checks two things: ad rows in the feed, and setup with no chances. With two pages of five
 * wallpapers, row 7 is an ad that stops the running video, while an adapter built with null
 * reports type 0 at ad rows. Setup with no chances opens an unlock popup, and its confirm grants
 * one or two chances.
 */
package com.evralix.wpacgn;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import cn.jzvd.Jzvd;

import com.evralix.wpacgn.api.bean.Wallpaper;
import com.evralix.wpacgn.wp.WallpaperPlayAdapter;

import java.util.Collections;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class AdsTest extends AppTestBase {

    @Test
    public void drawAdsTakeRowSevenAndStopTheVideos() {
        page(1, "a", "b", "c", "d", "e");
        page(2, "f", "g", "h", "i", "j");
        launch();
        // Resting on the last row of page 1 lets page 2 load; the wait ends once all ten
        // wallpapers are in.
        restOn(list, 4);
        until(() -> adapter.getItemCount() == 10);
        View wallpaper = restOn(list, 6);
        assertEquals("g", ((TextView) wallpaper.findViewById(R.id.wallpaper_title)).getText().toString());
        assertNotNull(Jzvd.CURRENT_JZVD);
        // Row 7 is an ad; resting on it must clear the Jzvd.CURRENT_JZVD that row 6 set.
        View ad = restOn(list, 7);
        assertTrue(((TextView) ad.findViewById(R.id.tt_ad_title)).getText().toString().startsWith("Ad "));
        assertNull(Jzvd.CURRENT_JZVD);

        WallpaperPlayAdapter noAds = new WallpaperPlayAdapter(main, null);
        noAds.setWallpapers(Collections.nCopies(24, new Wallpaper()), true);
        // Row 7 is an ad in the feed above; with null as the second argument, rows 7, 15 and 23
        // must all report type 0.
        assertEquals(0, noAds.getItemViewType(7) + noAds.getItemViewType(15) + noAds.getItemViewType(23));
    }

    @Test
    public void setupWithNoChanceOffersTheRewardVideo() {
        page(1, "a", "b");
        launch();
        View setup = list.getChildAt(0).findViewById(R.id.wallpaper_setup);
        setup.performClick();
        shadowOf(getMainLooper()).idle();
        Dialog popup = ShadowDialog.getLatestDialog();
        assertEquals("a", ((TextView) popup.findViewById(R.id.unlock_wp_title)).getText().toString());
        popup.findViewById(R.id.unlock_wp_close).performClick();
        assertFalse(popup.isShowing());
        // Closing the popup must leave the chances at 0 and show no toast.
        assertEquals(0, WallpaperACGN.getInt("key_wp_chances", 0));
        assertNull(ShadowToast.getLatestToast());

        // Each of the twenty runs starts from zero chances and accepts any grant from 1 to 2,
        // checking the reward toast every time.
        for (int view = 0; view < 20; view++) {
            WallpaperACGN.putInt("key_wp_chances", 0);
            shadowOf(getMainLooper()).idle();
            setup.performClick();
            shadowOf(getMainLooper()).idle();
            popup = ShadowDialog.getLatestDialog();
            popup.findViewById(R.id.unlock_wp_confirm).performClick();
            assertFalse(popup.isShowing());
            int chances = WallpaperACGN.getInt("key_wp_chances", 0);
            assertTrue(chances >= 1 && chances <= 2);
            assertEquals("获得壁纸奖励，点击设置壁纸", ShadowToast.getTextOfLatestToast());
        }
    }
}
