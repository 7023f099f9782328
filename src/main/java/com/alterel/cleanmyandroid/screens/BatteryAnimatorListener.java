/*
 * Animator callback for BatteryCheckScreen's fix steps that turns a cell the healthy colour once
 * its animation ends.
 */
package com.alterel.cleanmyandroid.screens;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.alterel.cleanmyandroid.R;

/**
 * Ends a fix animation: the cell shows as healthy.
 */
class BatteryAnimatorListener extends AnimatorListenerAdapter {
    final BatteryCheckScreen screen;

    BatteryAnimatorListener(BatteryCheckScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Reads animatedTextView only when the animation ends, so it colours whichever cell the
        // screen holds there at that moment.
        screen.animatedTextView.setBackgroundColor(screen.getResources().getColor(R.color.healthy));
    }
}
