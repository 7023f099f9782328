/*
 * A ScreenHelper.ResultListener bound to the battery check screen, so ScreenHelper's exit finishes
 * that screen.
 */
package com.alterel.cleanmyandroid.screens;

import com.alterel.cleanmyandroid.helper.ScreenHelper;

class BatteryCheckResultListener extends ScreenHelper.ResultListener {

    BatteryCheckResultListener(BatteryCheckScreen screen) {
        super(screen);
    }
}
