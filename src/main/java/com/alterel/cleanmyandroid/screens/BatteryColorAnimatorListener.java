/*
 * Animator callback for the scan steps; it applies the colour that BatteryCheckScreen keeps in
 * pendingColor.
 */
package com.alterel.cleanmyandroid.screens;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Ends a scan animation: the cell takes the colour that animateTextWithColor kept.
 */
class BatteryColorAnimatorListener extends AnimatorListenerAdapter {
    final BatteryCheckScreen screen;

    BatteryColorAnimatorListener(BatteryCheckScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Both fields are read at the end, not when the animation started, so they must still
        // describe this cell by then.
        screen.animatedTextView.setBackgroundColor(screen.pendingColor);
    }
}
