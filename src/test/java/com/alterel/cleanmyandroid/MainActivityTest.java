/*
 * Checks that the app's launcher intent names MainActivity and that the activity it opens starts
 * on the memory booster tab, then shows the CPU cooler and battery info fragments in the container
 * as their tabs are clicked. Memory figures are given through Device before setup. Each click is
 * followed by Device.run so the fragment swap has happened before the container is read. The
 * controller field is assigned inside the test and destroyed in tearDown.
 */
package com.alterel.cleanmyandroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.alterel.cleanmyandroid.ui.BatteryInfoFragment;
import com.alterel.cleanmyandroid.ui.CoolerFragment;
import com.alterel.cleanmyandroid.ui.MemoryBoosterFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private ActivityController<MainActivity> controller;

    @After
    public void tearDown() {
        controller.destroy();
    }

    @Test
    public void launcherShowsRamBoosterAndSwitchesTabs() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        // 4L << 30 and 1L << 30 are 4 GiB and 1 GiB; they are set before setup so they are in
        // place when the activity first starts.
        Device.setMemory(4L << 30, 1L << 30);
        controller = Robolectric.buildActivity(MainActivity.class, launch).setup();
        MainActivity activity = controller.get();
        // assertSame needs getInstance to return the very fragment placed in the container, so
        // each tab is one shared instance.
        assertSame(MemoryBoosterFragment.getInstance(), shownTab());
        assertNotNull(activity.findViewById(R.id.circularProgressBar));

        activity.findViewById(R.id.tab_cpu).performClick();
        Device.run(100);
        assertSame(CoolerFragment.getInstance(), shownTab());
        assertNotNull(activity.findViewById(R.id.line_chart));

        activity.findViewById(R.id.tab_battery).performClick();
        Device.run(100);
        assertSame(BatteryInfoFragment.getInstance(), shownTab());
        assertNotNull(activity.findViewById(R.id.lvInformation));
    }

    /**
     * Null when nothing has been added to R.id.container.
     */
    private Fragment shownTab() {
        return controller.get().getSupportFragmentManager().findFragmentById(R.id.container);
    }
}
