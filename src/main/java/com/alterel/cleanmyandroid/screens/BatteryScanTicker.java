/*
 * A Runnable that walks BatteryCheckScreen's cells from index progress, one cell per DELAY ms on
 * the screen's handler. It shares the index lists, healthyIndexes and the progress view with the
 * screen.
 */
package com.alterel.cleanmyandroid.screens;

import com.alterel.cleanmyandroid.R;
import com.daimajia.androidanimations.library.Techniques;

/**
 * One scan step: the next cell takes the colour of its state and the progress view counts on;
 * after the last cell the result shows. progress counts the cells reached.
 */
class BatteryScanTicker implements Runnable {
    /**
     * Milliseconds between steps; the fix ticker uses the same value.
     */
    static final int DELAY = 70;

    final BatteryCheckScreen screen;

    BatteryScanTicker(BatteryCheckScreen screen) {
        this.screen = screen;
    }

    @Override
    public void run() {
        int cell = screen.progress;
        int color = R.color.healthy;
        // Low charge wins over inactive, and only cells in neither list are added to
        // healthyIndexes.
        if (screen.lowChargeIndexes.contains(cell)) {
            color = R.color.low_charge;
        } else if (screen.inactiveIndexes.contains(cell)) {
            color = R.color.inactive;
        } else {
            screen.healthyIndexes.add(cell);
        }
        // Shorter than a step, so each colour is applied before the next cell starts.
        screen.animateTextWithColor(screen.textViews.get(cell), Techniques.Pulse.ordinal(), DELAY / 2,
                screen.getResources().getColor(color));
        screen.progress++;
        // Integer percent, so with 72 cells the first step shows 1 and the last shows 100;
        // totalCount must be at least 1.
        screen.progressView.setValueChecking(screen.progress * 100 / screen.totalCount);
        if (screen.progress < screen.totalCount) {
            screen.handler.postDelayed(this, DELAY);
        } else {
            screen.showResultDialog();
        }
    }
}
