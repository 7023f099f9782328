/*
 * Holds the counters and display target for CPU usage sampling. CpuStatReader, exposed as updater,
 * fills totalTime and busyTime, compares them with lastTotal and lastBusy, and shows the clamped
 * percent on the ArcProgress. The Handler is static, so each new monitor replaces it for all
 * instances.
 */
package com.alterel.cleanmyandroid.monitor;

import android.content.Context;
import android.os.Handler;

import com.github.lzyzsd.circleprogress.ArcProgress;

public class CpuMonitor {


    long totalTime;
    long busyTime;
    long lastTotal;
    long lastBusy;
    float cpuUsage;

    static Handler handler;

    private Context context;

    public Runnable updater = new CpuStatReader(this);
    ArcProgress progress;

    public CpuMonitor(Context c, ArcProgress progress, Handler h) {

        context = c;
        this.progress = progress;
        handler = h;

    }

    /**
     * Keeps the value within 0 to 100, e.g. 104.2 becomes 100 and -3 becomes 0.
     */
    final float clampPercent(float percent) {

        if (percent > 100) {
            return 100;
        }
        if (percent < 0) {
            return 0;
        }

        return percent;
    }
}
