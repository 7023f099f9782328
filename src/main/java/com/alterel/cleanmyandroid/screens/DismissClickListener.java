/*
 * Base click handler for BatteryCheckScreen's dialogs; subclasses call this onClick first, then
 * act on the screen.
 */
package com.alterel.cleanmyandroid.screens;

import android.app.Dialog;
import android.view.View;

/**
 * Closes the dialog only.
 */
class DismissClickListener implements View.OnClickListener {
    /**
     * Kept for the subclasses, which exit or start fixing through it.
     */
    final BatteryCheckScreen screen;
    final Dialog dialog;

    DismissClickListener(BatteryCheckScreen screen, Dialog dialog) {
        this.screen = screen;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
