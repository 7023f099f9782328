/*
 * Maps the int values of ACTION_BATTERY_CHANGED's health, plugged and status extras to display
 * words. Each method is a switch that returns "Unknown" by default.
 */
package com.alterel.cleanmyandroid.util;

import android.os.BatteryManager;

/**
 * BatteryManager's health, plug and status constants as words; "Unknown" for any other value.
 */
public class BatteryText {

    public static String healthName(int health) {
        // BATTERY_HEALTH_UNKNOWN has no case, so it also gives "Unknown"; BATTERY_HEALTH_GOOD
        // gives "Good".
        switch (health) {
            case BatteryManager.BATTERY_HEALTH_GOOD:
                return "Good";
            case BatteryManager.BATTERY_HEALTH_OVERHEAT:
                return "Overheat";
            case BatteryManager.BATTERY_HEALTH_DEAD:
                return "Dead";
            case BatteryManager.BATTERY_HEALTH_OVER_VOLTAGE:
                return "Over voltage";
            case BatteryManager.BATTERY_HEALTH_UNSPECIFIED_FAILURE:
                return "Failure";
            case BatteryManager.BATTERY_HEALTH_COLD:
                return "Cold";
            default:
                return "Unknown";
        }
    }

    public static String plugTypeName(int plugged) {
        // EXTRA_PLUGGED is 0 on battery. Its values are bit flags, so a combined value such as AC
        // with USB (1 | 2 = 3) falls to "Unknown".
        switch (plugged) {
            case 0:
                return "Unplugged";
            case BatteryManager.BATTERY_PLUGGED_AC:
                return "AC";
            case BatteryManager.BATTERY_PLUGGED_USB:
                return "USB";
            case BatteryManager.BATTERY_PLUGGED_WIRELESS:
                return "Wireless";
            default:
                return "Unknown";
        }
    }

    public static String statusName(int status) {
        // BATTERY_STATUS_UNKNOWN has no case, so it reaches the default as well.
        switch (status) {
            case BatteryManager.BATTERY_STATUS_CHARGING:
                return "Charging";
            case BatteryManager.BATTERY_STATUS_DISCHARGING:
                return "Discharging";
            case BatteryManager.BATTERY_STATUS_FULL:
                return "Full";
            case BatteryManager.BATTERY_STATUS_NOT_CHARGING:
                return "Not charging";
            default:
                return "Unknown";
        }
    }
}
