/*
 * Runs 4.5 s after a clean starts, posted by MemoryHandler on message 2, to finish it. It
 * re-enables cleaning and measures how far used memory fell since usedBeforeClean, then reports
 * that in a toast. If nothing was freed, it marks the RAM as recently cleaned, so taps within the
 * next 60 s get message 4 instead.
 */
package com.alterel.cleanmyandroid.ui;

import android.view.View;

import com.alterel.cleanmyandroid.util.SizeFormatter;
import com.alterel.cleanmyandroid.util.ToastUtil;

class CleanResultTask implements Runnable {

    final MemoryHandler handler;

    CleanResultTask(MemoryHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {

        handler.booster.cleanRequested = false;
        handler.booster.canClean = true;

        long curUsed = handler.booster.getUsedMemory();

        // For example, 1.8 GB used before and 1.5 GB now reports the 300 MB difference; zero or a
        // rise takes the else branch.
        if (handler.booster.usedBeforeClean - curUsed > 0) {
            ToastUtil.showToast(handler.booster.getActivity(), "Clear your RAM complete (Clear: " + SizeFormatter.format(handler.booster.usedBeforeClean - curUsed) + ")");
        } else {
            handler.booster.recentlyCleaned = true;
            handler.booster.lastCheckTime = System.currentTimeMillis();

            ToastUtil.showToast(handler.booster.getActivity(), "Your Ram is very GOOD.\n Don't need clear Ram. Thank!");
        }
        // Restores the bar that message 2 hid, and the polling that the clean ended.
        handler.booster.progressBar.setVisibility(View.VISIBLE);
        handler.booster.delayHandler.postDelayed(handler.booster.pollTask, 1000);
    }
}
