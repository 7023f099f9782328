/*
 * Opens the CPU tab of MainActivity and checks its live chart and the clean button that starts
 * CoolerScreen with a Repeat extra. It also checks the CoolerScreen run with its snow effect, and
 * that the chart's worker thread stops when another tab is shown. The Repeat flag depends on the
 * time stored under delay in the CPUCooler preferences.
 */
package com.alterel.cleanmyandroid.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alterel.cleanmyandroid.Device;
import com.alterel.cleanmyandroid.MainActivity;
import com.alterel.cleanmyandroid.R;
import com.alterel.cleanmyandroid.customview.WeatherSnowFlakeView;
import com.alterel.cleanmyandroid.screens.CoolerScreen;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.LineData;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class CoolerTest {
    private ActivityController<MainActivity> controller;

    @Before
    public void setUp() throws Exception {
        Device.setMemory(4L << 30, 1L << 30);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        controller.get().findViewById(R.id.tab_cpu).performClick();
        Device.run(100);
    }

    @After
    public void tearDown() {
        controller.destroy();
    }

    @Test
    public void chartMovesAndCoolerScreenPlaysThroughAndCloses() throws Exception {
        LineChart chart = (LineChart) controller.get().findViewById(R.id.line_chart);
        // Waits for at least two points so the chart has an x range to scroll through.
        Device.runUntil(() -> chart.getData().getEntryCount() >= 2);
        LineData data = chart.getData();
        float newest = data.getDataSetByIndex(0).getEntryForIndex(data.getEntryCount() - 1).getX();
        // The highest visible x equals the newest point, so the chart follows the latest reading.
        assertEquals(newest, chart.getHighestVisibleX(), 0f);

        Device.addApp("b.user", 0, 0);
        Device.addApp("z.system", 0, ApplicationInfo.FLAG_SYSTEM);
        Intent intent = clickClean();
        // This test saves no click time, and this first click is expected to set Repeat.
        assertTrue(intent.getBooleanExtra("Repeat", false));
        CoolerScreen cooler = Robolectric.buildActivity(CoolerScreen.class, intent).setup().get();
        // A short run lets the effect view be added and laid out before its height is compared.
        Device.run(20);
        ViewGroup effect = (ViewGroup) cooler.findViewById(R.id.effect);
        assertTrue(effect.getChildAt(0) instanceof WeatherSnowFlakeView);
        assertEquals(effect.getHeight(), effect.getChildAt(0).getHeight());
        Device.runUntil(cooler::isFinishing);
        // With Repeat set, the screen is expected to end on the cpu_unchanged text.
        assertEquals(cooler.getString(R.string.cpu_unchanged),
                ((TextView) cooler.findViewById(R.id.cooling_text)).getText().toString());
        ActivityManager am = (ActivityManager) cooler.getSystemService(Context.ACTIVITY_SERVICE);
        // Apps are killed in name order, so b.user being the last package killed means z.system
        // was skipped.
        assertEquals("b.user", shadowOf(am).getBackgroundPackage());
    }

    @Test
    public void chartThreadEndsWhenTheTabCloses() throws Exception {
        // Reads the fragment's private worker thread by reflection; renaming that field breaks
        // this test.
        Field field = CoolerFragment.class.getDeclaredField("worker");
        field.setAccessible(true);
        Thread worker = (Thread) field.get(CoolerFragment.getInstance());
        assertTrue(worker.isAlive());
        controller.get().findViewById(R.id.tab_ram).performClick();
        Device.run(100);
        // Gives the thread up to one second to end after the tab is left.
        worker.join(1000);
        assertFalse(worker.isAlive());
    }

    @Test
    public void repeatHoldsForTwentyMinutesAfterTheLastClick() {
        // Repeat is off 25 minutes after the last click and on at 15 minutes, so the limit lies
        // between them.
        saveLastClick(25);
        assertFalse(clickClean().getBooleanExtra("Repeat", true));
        saveLastClick(15);
        assertTrue(clickClean().getBooleanExtra("Repeat", false));
    }

    private void saveLastClick(int minutesAgo) {
        // minutesAgo * 60000L is computed as a long, giving the number of milliseconds before now.
        controller.get().getSharedPreferences("CPUCooler", Context.MODE_PRIVATE).edit()
                .putLong("delay", System.currentTimeMillis() - minutesAgo * 60000L).commit();
    }

    private Intent clickClean() {
        controller.get().findViewById(R.id.clean_btn).performClick();
        // If the click started no activity, this returns null and the next line throws
        // NullPointerException.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(CoolerScreen.class.getName(), intent.getComponent().getClassName());
        return intent;
    }
}
