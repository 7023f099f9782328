/*
 * Keeps one static ResultListener and sends every exitScreen call to it, so the screen whose
 * listener was set last is the one that finishes.
 */
package com.alterel.cleanmyandroid.helper;

import android.app.Activity;

/**
 * Leaves a screen through the listener that the screen registered when it was created.
 */
public class ScreenHelper {

    /**
     * Closes the screen it was made for.
     */
    public static class ResultListener {
        private final Activity screen;

        public ResultListener(Activity screen) {
            this.screen = screen;
        }

        public void onExit() {
            screen.finish();
        }
    }

    /**
     * Each setListener call replaces it, and exitScreen needs it set first.
     */
    private static ResultListener listener;

    public static void setListener(ResultListener resultListener) {
        listener = resultListener;
    }

    /**
     * screenName names the screen being left and activity is that screen; the registered
     * listener closes it.
     */
    public static void exitScreen(String screenName, Activity activity) {
        listener.onExit();
    }
}
