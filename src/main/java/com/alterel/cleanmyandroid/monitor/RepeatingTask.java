package com.alterel.cleanmyandroid.monitor;

import android.app.Activity;

final class RepeatingTask implements Runnable{

    final Activity activity;
    final Runnable task;

    RepeatingTask(Activity activity, Runnable task){
        this.activity = activity;
        this.task = task;
    }

    @Override
    public void run() {
        // 10000 rounds of 2000 ms is about 5.5 hours, then the thread ends, or sooner when it is
        // interrupted; chart work is posted to the UI thread.
        for (int i = 0; i < 10000; i++) {
            activity.runOnUiThread(task);

            try {
                Thread.sleep(2000);
            } catch (InterruptedException e) {
                return;
            }
        }
    }
}
