/*
 * A Runnable reposted on the screen's handler every DELAY ms while fixing. It shares progress, the
 * index lists and the views with BatteryCheckScreen. RetryClickListener sets progress to 0 before
 * the first run.
 */
package com.alterel.cleanmyandroid.screens;

import com.daimajia.androidanimations.library.Techniques;

import java.util.ArrayList;

/**
 * One fix step: the next low-charge or inactive cell turns healthy and the progress view counts
 * on; after the last one the finish dialog shows. progress counts the cells fixed.
 */
class BatteryFixTicker implements Runnable {
    final BatteryCheckScreen screen;

    BatteryFixTicker(BatteryCheckScreen screen) {
        this.screen = screen;
    }

    @Override
    public void run() {
        // Rebuilt on each run with the low-charge cells first; progress indexes into it.
        ArrayList<Integer> problems = new ArrayList<Integer>(screen.lowChargeIndexes);
        problems.addAll(screen.inactiveIndexes);
        if (screen.progress < problems.size()) {
            int cell = problems.get(screen.progress);
            screen.healthyIndexes.add(cell);
            screen.animateText(screen.textViews.get(cell), Techniques.ZoomIn.ordinal(), BatteryScanTicker.DELAY / 2);
            screen.progress++;
            // Integer percent: with 3 problems it reads 33, then 66, then 100.
            screen.progressView.setValueFixing(screen.progress * 100 / problems.size());
            screen.handler.postDelayed(this, BatteryScanTicker.DELAY);
        } else {
            screen.progressView.setValueFixing(100);
            // Passes 1 when nothing needed fixing, else 0.
            screen.showFinishDialog(problems.isEmpty() ? 1 : 0);
        }
    }
}
