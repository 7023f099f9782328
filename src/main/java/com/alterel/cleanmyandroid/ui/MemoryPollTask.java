/*
 * Background loop that animates the booster's bar. Every 10 ms it sends message 3 to draw the
 * current values, then steps displayedProgress and displayedPercent by 1 toward their targets, and
 * it sets animationDone once both reach them. The counters only grow, so a target below the
 * displayed value ends the loop at once.
 */
package com.alterel.cleanmyandroid.ui;

import android.os.Message;

class MemoryPollTask implements Runnable{

    final MemoryBoosterFragment booster;

    MemoryPollTask(MemoryBoosterFragment booster) {
        this.booster = booster;
    }

    @Override
    public void run() {
        while (true) {

            Message msg = new Message();
            msg.what = 3;
            msg.setTarget(booster.uiHandler);
            msg.sendToTarget();

            // Checked after sending, so the final values are drawn before the loop ends.
            if (booster.displayedProgress >= booster.targetProgress && booster.displayedPercent >= booster.targetFreePercent) {
                break;
            }

            if (booster.displayedProgress < booster.targetProgress) {
                booster.displayedProgress++;
            }

            if (booster.displayedPercent < booster.targetFreePercent) {
                booster.displayedPercent++;
            }

            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

        }

        booster.animationDone = true;
    }
}
