/*
 * Dismiss-then-exit handler for the battery check's stop dialog.
 */
package com.alterel.cleanmyandroid.screens;

import android.app.Dialog;
import android.view.View;

import com.alterel.cleanmyandroid.helper.ScreenHelper;

/**
 * The stop dialog's OK: closes the dialog and the screen.
 */
class FinishScreenClickListener extends DismissClickListener {

    FinishScreenClickListener(BatteryCheckScreen screen, Dialog dialog) {
        super(screen, dialog);
    }

    @Override
    public void onClick(View view) {
        // The dialog goes first, so it is not left open on a finishing screen.
        super.onClick(view);
        ScreenHelper.exitScreen("battery_check", screen);
    }
}
