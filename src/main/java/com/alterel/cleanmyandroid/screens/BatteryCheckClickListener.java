/*
 * A click handler that holds the battery check screen and leaves it through ScreenHelper.
 */
package com.alterel.cleanmyandroid.screens;

import android.view.View;

import com.alterel.cleanmyandroid.helper.ScreenHelper;

/**
 * The finish dialog's OK: closes the screen.
 */
class BatteryCheckClickListener implements View.OnClickListener {
    final BatteryCheckScreen screen;

    BatteryCheckClickListener(BatteryCheckScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View view) {
        // The exit goes through the listener ScreenHelper holds, not through the screen directly.
        ScreenHelper.exitScreen("battery_check", screen);
    }
}
