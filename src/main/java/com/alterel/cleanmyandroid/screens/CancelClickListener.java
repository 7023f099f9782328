/*
 * A DismissClickListener with nothing added: it dismisses the dialog and leaves the screen's state
 * alone.
 */
package com.alterel.cleanmyandroid.screens;

import android.app.Dialog;

/**
 * Closes the result dialog; tapping the progress view opens it again.
 */
class CancelClickListener extends DismissClickListener {

    CancelClickListener(BatteryCheckScreen screen, Dialog dialog) {
        super(screen, dialog);
    }
}
