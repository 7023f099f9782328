/*
 * Moves BatteryCheckScreen from the result dialog into the fix pass that fixRunnable runs.
 */
package com.alterel.cleanmyandroid.screens;

import android.app.Dialog;
import android.view.View;

/**
 * The result dialog's Fix: closes the dialog and starts fixing the problem cells.
 */
class RetryClickListener extends DismissClickListener {

    RetryClickListener(BatteryCheckScreen screen, Dialog dialog) {
        super(screen, dialog);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        // A disabled view takes no clicks, so the result dialog cannot be reopened during the fix.
        screen.progressView.setEnabled(false);
        screen.progressView.showFixing();
        // The fix pass reuses the counter that the scan left at totalCount.
        screen.progress = 0;
        screen.handler.postDelayed(screen.fixRunnable, 100);
    }
}
