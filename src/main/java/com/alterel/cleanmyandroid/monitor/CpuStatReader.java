package com.alterel.cleanmyandroid.monitor;

import android.annotation.TargetApi;
import android.os.Build;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

/**
 * Samples /proc/stat once per run and reposts itself every 1000 ms.
 */
class CpuStatReader implements Runnable {

    final CpuMonitor monitor;

    CpuStatReader(CpuMonitor monitor) {
        this.monitor = monitor;
    }

    @Override
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public void run() {
        String line;
        try {
            // The first line of /proc/stat holds the aggregate CPU times of all cores
            BufferedReader cpuStat = new BufferedReader(new FileReader("/proc/stat"));
            line = cpuStat.readLine();
            // Limit 9 keeps the label in [0] and the counters used below in [1]..[7].
            String[] subStrings = line.split("[ ]+", 9);
            monitor.busyTime = Long.parseLong(subStrings[1]) + Long.parseLong(subStrings[2]) + Long.parseLong(subStrings[3]);
            monitor.totalTime = monitor.busyTime + Long.parseLong(subStrings[4]) + Long.parseLong(subStrings[5]) + Long.parseLong(subStrings[6]) + Long.parseLong(subStrings[7]);

            cpuStat.close();
        } catch (IOException e) {
            e.printStackTrace();
            // Keeps the last usage shown, rather than one from stale counters, and tries again.
            CpuMonitor.handler.postDelayed(this, 1000);
            return;
        }

        // The first run only stores the baseline, so the progress shows 0 until the second sample.
        if (monitor.lastTotal != 0) {
            long totaldiff = monitor.totalTime - monitor.lastTotal;
            long busydiff = monitor.busyTime - monitor.lastBusy;
            // Share of the growth of [1]..[3] (user, nice, system) in the growth of [1]..[7], e.g.
            // 50 of 200 ticks gives 25.
            monitor.cpuUsage = monitor.clampPercent(busydiff * 100 / (float) totaldiff);
        }

        monitor.lastTotal = monitor.totalTime;
        monitor.lastBusy = monitor.busyTime;

        monitor.progress.setProgress((int) monitor.cpuUsage);
        // Removing this runnable from CpuMonitor's static handler ends the loop.
        CpuMonitor.handler.postDelayed(this, 1000);
    }
}
