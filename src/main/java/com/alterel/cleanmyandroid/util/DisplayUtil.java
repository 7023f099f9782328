/*
 * Reads the context's display metrics; callers such as LoadingTask take index 0 as the width and
 * index 1 as the height, both in pixels.
 */
package com.alterel.cleanmyandroid.util;

import android.content.Context;
import android.util.DisplayMetrics;

public class DisplayUtil {

    /**
     * The screen's width and height in pixels, in that order.
     */
    public static int[] getScreenSize(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return new int[] { metrics.widthPixels, metrics.heightPixels };
    }
}
