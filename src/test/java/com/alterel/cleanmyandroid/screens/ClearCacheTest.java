/*
 * Seeds fake apps with cache sizes through Device, opens ClearCacheScreen and waits for its
 * adapter. The tests check which apps are listed, the total shown in the action bar, what clearing
 * does and how a rescan picks up a newly added app.
 */
package com.alterel.cleanmyandroid.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.pm.ApplicationInfo;
import android.widget.TextView;

import com.alterel.cleanmyandroid.Device;
import com.alterel.cleanmyandroid.R;
import com.alterel.cleanmyandroid.model.CleanItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ClearCacheTest {

    @Test
    public void listsAppsWithCacheClearsThemAndGoesBack() throws Exception {
        // Sizes are 4 KB, 20 KB, 2 MB and 8 MB; the last app is a system app.
        Device.addApp("a.small", 4L << 10, 0);
        Device.addApp("b.medium", 20L << 10, 0);
        Device.addApp("c.large", 2L << 20, 0);
        Device.addApp("d.system", 8L << 20, ApplicationInfo.FLAG_SYSTEM);
        ClearCacheScreen screen = Robolectric.buildActivity(ClearCacheScreen.class).setup().get();
        Device.runUntil(() -> screen.adapter != null);
        // Only b.medium and c.large remain: caches of 12 KB or less and system apps are left out.
        assertEquals(2, screen.adapter.getCount());
        assertEquals("b.medium", ((CleanItem) screen.adapter.getItem(0)).getName());
        assertEquals("c.large", ((CleanItem) screen.adapter.getItem(1)).getName());
        // 20 KB + 2048 KB = 2068 KB, and 2068 / 1024 ≈ 2.02 MB.
        assertEquals("2.02 MB", sizeText(screen));

        screen.findViewById(R.id.tv_cache_activity_clear).performClick();
        Device.runUntil(() -> "Clear cache COMPLETE!".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, screen.adapter.getCount());
        assertTrue(screen.progressDialog.isShowing());

        screen.findViewById(R.id.img_actionbar_back).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void cachesUpTo12KbAreLeftOutAndSmallTotalsShowInKb() throws Exception {
        // A cache of exactly 12 KB is still left out, so the list is empty and the total reads 00
        // KB.
        Device.addApp("a.small", 12L << 10, 0);
        ClearCacheScreen screen = Robolectric.buildActivity(ClearCacheScreen.class).setup().get();
        Device.runUntil(() -> screen.adapter != null);
        assertEquals(0, screen.adapter.getCount());
        assertEquals("00 KB", sizeText(screen));
        assertEquals("Did not find any cache files!", ShadowToast.getTextOfLatestToast());

        Device.addApp("b.medium", 20L << 10, 0);
        // Clears the old adapter so the wait below stops on the new scan's adapter instead of
        // returning at once.
        screen.adapter = null;
        screen.startScan();
        Device.runUntil(() -> screen.adapter != null);
        // 20 KB is under 1 MB, so the total is shown in KB with two decimals.
        assertEquals("20.00 KB", sizeText(screen));
        assertFalse(screen.progressDialog.isShowing());
    }

    private static String sizeText(ClearCacheScreen screen) {
        return ((TextView) screen.findViewById(R.id.tv_actionbar_value)).getText().toString();
    }
}
