/*
 * Runs CpuMonitor's updater by hand and checks that the arc shows the busy share of CPU ticks
 * between two samples, read through the monitor's package-visible fields.
 */
package com.alterel.cleanmyandroid.monitor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Handler;
import android.os.Looper;

import com.github.lzyzsd.circleprogress.ArcProgress;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CpuMonitorTest {

    @Test
    public void cpuPercentIsTheBusyShareBetweenTwoSamples() {
        ArcProgress arc = new ArcProgress(RuntimeEnvironment.getApplication());
        CpuMonitor monitor = new CpuMonitor(RuntimeEnvironment.getApplication(), arc, new Handler(Looper.getMainLooper()));
        // With no earlier sample, the first run shows 0 and only records the totals.
        monitor.updater.run();
        assertEquals(0, arc.getProgress());
        assertTrue(monitor.lastTotal > 0);

        // Moves the first sample 2000 ticks back, 500 of them busy: about 25 % between the two.
        monitor.lastTotal -= 2000;
        monitor.lastBusy -= 500;
        monitor.updater.run();
        // 500 / 2000 = 25 %; the range of 24 to 27 allows for ticks the device counts between the
        // two runs.
        assertTrue(arc.getProgress() + "%", arc.getProgress() >= 24 && arc.getProgress() <= 27);

        assertEquals(100f, monitor.clampPercent(120f), 0f);
        assertEquals(0f, monitor.clampPercent(-5f), 0f);
    }
}
