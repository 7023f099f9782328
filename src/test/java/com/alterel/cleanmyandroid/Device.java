/*
 * Static helpers over Robolectric's shadows. setMemory and addApp shape what ActivityManager and
 * PackageManager report. run, runUntil and step advance the main looper in 20 ms steps and sleep
 * as long in real time, so AsyncTask threads make progress.
 */
package com.alterel.cleanmyandroid;

import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageStats;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.concurrent.Callable;

/**
 * The simulated device of the tests and of AppStart: its memory, its installed apps, and time.
 */
public final class Device {

    public static void setMemory(long totalBytes, long availBytes) {
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        memory.totalMem = totalBytes;
        memory.availMem = availBytes;
        Context app = RuntimeEnvironment.getApplication();
        // Robolectric's ActivityManager then hands this MemoryInfo to getMemoryInfo callers.
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memory);
    }

    /** Installs an app whose cache holds cacheBytes; flags are ApplicationInfo's. */
    public static void addApp(String name, long cacheBytes, int flags) {
        PackageInfo info = new PackageInfo();
        info.packageName = name;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = name;
        // FLAG_INSTALLED is always added to the flags given.
        info.applicationInfo.flags = flags | ApplicationInfo.FLAG_INSTALLED;
        PackageStats stats = new PackageStats(name);
        // Cache only; the code and data sizes stay 0.
        stats.cacheSize = cacheBytes;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addPackage(info, stats);
    }

    /** Runs the main looper for millis of its time, giving background threads as much real time. */
    public static void run(long millis) throws Exception {
        // Takes millis / 20 steps, so run(100) takes 5 steps and run(4000) takes 200.
        for (long t = 0; t < millis; t += 20) {
            step();
        }
    }

    /** Runs until done holds; fails after 30 s. */
    public static void runUntil(Callable<Boolean> done) throws Exception {
        for (int i = 0; !done.call(); i++) {
            // i passes 1500 after 1501 steps of 20 ms each, about 30 s of looper and real time.
            if (i > 1500) {
                throw new AssertionError("timed out");
            }
            step();
        }
    }

    private static void step() throws InterruptedException {
        // Runs the tasks due within the next 20 ms of looper time; the sleep lets background
        // threads post results back for later steps.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        Thread.sleep(20);
    }
}
