/*
 * Holds the settings folder that TextFileIO builds its paths from, and a scaler for lengths.
 */
package com.alterel.cleanmyandroid.util;

public class MiscUtil {
    /**
     * The app's own folder on external storage, which it may write without a permission.
     */
    static final String settingsFolder = "/Android/data/com.alterel.cleanmyandroid/files/";
    /**
     * The battery check's settings file under external storage; TextFileIO knows it as
     * "iosetting". Its text is the number of cells.
     */
    public static String settingsFile = settingsFolder + "iosetting";

    static long time;

    public static void setTime(long millis) {
        time = millis;
    }

    /**
     * A size given for a screen 480 pixels long, scaled to a screen screenLength pixels long.
     */
    public static int scale(int size, int screenLength) {
        // Multiplies before dividing so that small sizes survive: scale(30, 800) is 24000 / 480 =
        // 50, whereas 30 / 480 would be 0.
        return size * screenLength / 480;
    }
}
