/*
 * LoadingTask's callback for the battery check screen; it restarts the screen's setup once the
 * cell count is saved.
 */
package com.alterel.cleanmyandroid.screens;

import com.alterel.cleanmyandroid.util.LoadingTask;

/**
 * After the first run's loading has saved the settings file, the screen starts again from it and
 * scans in the same visit.
 */
class BatteryDataCallback implements LoadingTask.Callback {
    final BatteryCheckScreen screen;

    BatteryDataCallback(BatteryCheckScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onLoaded() {
        // Called on the main thread from onPostExecute, after the loading layout has been hidden.
        screen.initScreen();
    }
}
