/*
 * Once-per-second poll posted on delayHandler. While the fragment is live and may clean, it sends
 * message 1 and reposts itself, or starts the clean when one is requested. Starting a clean ends
 * the reposting until CleanResultTask posts it again.
 */
package com.alterel.cleanmyandroid.ui;

import android.os.Message;

class PollTask implements Runnable{

    final MemoryBoosterFragment booster;

    PollTask(MemoryBoosterFragment booster) {
        this.booster = booster;
    }

    @Override
    public void run() {

        if(!booster.destroyed && booster.canClean){

            if (!booster.cleanRequested) {
                Message msg = new Message();
                msg.what = 1;
                msg.setTarget(booster.uiHandler);
                msg.sendToTarget();
                booster.delayHandler.postDelayed(booster.pollTask, 1000);
            } else {
                booster.startCleaning();
            }
        }
    }
}
