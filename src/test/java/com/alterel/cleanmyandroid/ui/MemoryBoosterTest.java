/*
 * Drives the memory booster tab with 4 GiB total and 1 GiB free, reading the labels, progress bar
 * and RAM icon of the shared MemoryBoosterFragment. A clean shows the icon in place of the
 * progress bar and kills background apps. After Device raises free memory, it toasts the amount
 * freed. A clean that frees nothing gets a fixed message, and further cleans within a minute are
 * refused.
 */
package com.alterel.cleanmyandroid.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.view.View;
import android.widget.TextView;

import com.alterel.cleanmyandroid.Device;
import com.alterel.cleanmyandroid.MainActivity;
import com.alterel.cleanmyandroid.R;
import com.alterel.cleanmyandroid.screens.ClearCacheScreen;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MemoryBoosterTest {
    private static final String NOTHING_FREED = "Your Ram is very GOOD.\n Don't need clear Ram. Thank!";
    private ActivityController<MainActivity> controller;
    private MemoryBoosterFragment booster;

    @Before
    public void setUp() throws Exception {
        Device.setMemory(4L << 30, 1L << 30);
        Device.addApp("b.user", 0, 0);
        Device.addApp("z.system", 0, ApplicationInfo.FLAG_SYSTEM);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        booster = MemoryBoosterFragment.getInstance();
        // The tests wait 1500 ms here before reading the labels and progress bar.
        Device.run(1500);
    }

    @After
    public void tearDown() {
        controller.destroy();
    }

    @Test
    public void showsMemoryClearsRamAndOpensTheCacheCleaner() throws Exception {
        assertEquals("4.00 GB", text(R.id.tv_main_activity_all));
        assertEquals("3.00 GB", text(R.id.tv_main_activity_Used));
        assertEquals("1.00 GB", text(R.id.tv_main_activity_FreeMb));
        // Free memory is 1 of 4 GiB, so 25%, and the bar shows the used share, 75.
        Device.runUntil(() -> text(R.id.tv_main_activity_free).equals("25%") && booster.progressBar.getProgress() == 75);

        controller.get().findViewById(R.id.clear_ram_btn).performClick();
        Device.runUntil(() -> booster.ramIcon.getVisibility() == View.VISIBLE);
        assertEquals(View.INVISIBLE, booster.progressBar.getVisibility());
        ActivityManager am = (ActivityManager) controller.get().getSystemService(Context.ACTIVITY_SERVICE);
        // Apps are killed in name order, so a killed system app or this app would come last.
        assertEquals("b.user", shadowOf(am).getBackgroundPackage());

        // 1536 MiB is free after the clean: 1536 − 1024 = 512 MB freed, which the toast reports
        // after 4600 ms.
        Device.setMemory(4L << 30, 1536L << 20);
        Device.run(4600);
        assertEquals("Clear your RAM complete (Clear: 512.00 MB)", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, booster.progressBar.getVisibility());
        assertEquals(View.INVISIBLE, booster.ramIcon.getVisibility());
        Device.run(1500);
        // Used memory becomes 4 − 1.5 = 2.50 GB once the labels refresh.
        assertEquals("2.50 GB", text(R.id.tv_main_activity_Used));

        controller.get().findViewById(R.id.clear_cache_btn).performClick();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ClearCacheScreen.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void aCleanThatFreesNothingHoldsOffCleansForAMinute() throws Exception {
        // Clicking the progress bar also starts a clean; memory is left unchanged, so nothing is
        // freed.
        booster.progressBar.performClick();
        Device.run(6000);
        assertEquals(NOTHING_FREED, ShadowToast.getTextOfLatestToast());

        // Clears recorded toasts so the check below can only see a toast raised by the next click.
        ShadowToast.reset();
        controller.get().findViewById(R.id.clear_ram_btn).performClick();
        Device.run(1500);
        assertEquals(NOTHING_FREED, ShadowToast.getTextOfLatestToast());
        // Within a minute of the last check, the click gives the same message and the icon is not
        // shown.
        assertEquals(View.INVISIBLE, booster.ramIcon.getVisibility());

        // Subtracting 60001 ms moves the last check just over a minute back, so the next click
        // starts a clean.
        booster.lastCheckTime -= 60001;
        controller.get().findViewById(R.id.clear_ram_btn).performClick();
        Device.runUntil(() -> booster.ramIcon.getVisibility() == View.VISIBLE);
        Device.run(4600);
    }

    private String text(int id) {
        return ((TextView) controller.get().findViewById(id)).getText().toString();
    }
}
