/*
 * Opens the battery tab of MainActivity, sends sticky battery-changed broadcasts with fixed extras
 * and reads the LabelInfo values of the information list. The tests check how each extra is shown
 * and that unknown codes read Unknown. They also check that a broadcast without a battery leaves
 * the list as it was and that the button opens BatteryCheckScreen.
 */
package com.alterel.cleanmyandroid.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.BatteryManager;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.alterel.cleanmyandroid.Device;
import com.alterel.cleanmyandroid.MainActivity;
import com.alterel.cleanmyandroid.R;
import com.alterel.cleanmyandroid.model.LabelInfo;
import com.alterel.cleanmyandroid.screens.BatteryCheckScreen;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BatteryInfoTest {
    private ActivityController<MainActivity> controller;

    @Before
    public void setUp() throws Exception {
        // Uses the same 4 GiB total and 1 GiB free as the other MainActivity tests; Device.run
        // after the tab click lets the fragment swap finish.
        Device.setMemory(4L << 30, 1L << 30);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        controller.get().findViewById(R.id.tab_battery).performClick();
        Device.run(100);
    }

    @After
    public void tearDown() {
        controller.destroy();
    }

    @Test
    public void showsTheBroadcastBatteryAndOpensTheCheck() throws Exception {
        broadcast(true, BatteryManager.BATTERY_HEALTH_GOOD, BatteryManager.BATTERY_PLUGGED_USB,
                BatteryManager.BATTERY_STATUS_CHARGING);
        // Level 45 of scale 50 gives 90%. Temperature 315, in tenths of a degree, gives 31 with
        // the half dropped. Voltage 4123 mV gives 4.123 V.
        assertEquals(Arrays.asList("90%", "31\u00b0C", "4.123 V", "Good", "USB", "Charging", "Li-ion"), values());

        controller.get().findViewById(R.id.imb_fragment_battery_info).performClick();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(BatteryCheckScreen.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void noBatteryLeavesTheListAndUnknownValuesShowAsUnknown() throws Exception {
        broadcast(true, 99, 99, 99);
        // Entries 3 to 5 are health, plug and status, and 99 matches no BatteryManager constant
        // for any of them.
        assertEquals(Arrays.asList("Unknown", "Unknown", "Unknown"), values().subList(3, 6));
        ListAdapter shown = list().getAdapter();
        // EXTRA_PRESENT is false here; assertSame shows the adapter is not replaced, so the
        // earlier values stay.
        broadcast(false, BatteryManager.BATTERY_HEALTH_GOOD, 0, BatteryManager.BATTERY_STATUS_FULL);
        assertSame(shown, list().getAdapter());
    }

    private void broadcast(boolean present, int health, int plugged, int status) throws Exception {
        // The broadcast is sticky, so a receiver registered after the send still gets the latest
        // intent; only present, health, plugged and status vary between calls.
        RuntimeEnvironment.getApplication().sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_PRESENT, present).putExtra(BatteryManager.EXTRA_TECHNOLOGY, "Li-ion")
                .putExtra(BatteryManager.EXTRA_LEVEL, 45).putExtra(BatteryManager.EXTRA_SCALE, 50)
                .putExtra(BatteryManager.EXTRA_TEMPERATURE, 315).putExtra(BatteryManager.EXTRA_VOLTAGE, 4123)
                .putExtra(BatteryManager.EXTRA_HEALTH, health).putExtra(BatteryManager.EXTRA_PLUGGED, plugged)
                .putExtra(BatteryManager.EXTRA_STATUS, status));
        Device.run(100);
    }

    private ListView list() {
        return (ListView) controller.get().findViewById(R.id.lvInformation);
    }

    private List<String> values() {
        List<String> values = new ArrayList<String>();
        for (int i = 0; i < list().getAdapter().getCount(); i++) {
            values.add(((LabelInfo) list().getAdapter().getItem(i)).value);
        }
        return values;
    }
}
