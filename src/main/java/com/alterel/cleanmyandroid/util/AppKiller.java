/*
 * Walks every installed package and asks the system to kill the background processes of each one
 * that is neither a system app nor this app.
 */
package com.alterel.cleanmyandroid.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;

import java.util.List;

public class AppKiller {

    /**
     * Asks ActivityManager to kill the background processes of every installed app that is
     * neither a system app nor this one.
     */
    public static void killBackgroundApps(Activity activity) {
        // Flag 0 asks for every installed application with no extra data.
        List<ApplicationInfo> packages = activity.getPackageManager().getInstalledApplications(0);
        ActivityManager activityManager = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
        String myPackage = activity.getApplicationContext().getPackageName();
        for (ApplicationInfo appInfo : packages) {
            // FLAG_SYSTEM is a bit in flags, so any app that carries it is passed over, updated
            // system apps included.
            if ((appInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0)
                continue;
            // This app's own package is skipped.
            if (appInfo.packageName.equals(myPackage))
                continue;
            // This needs the KILL_BACKGROUND_PROCESSES permission and affects only processes
            // in the background.
            activityManager.killBackgroundProcesses(appInfo.packageName);
        }
    }
}
