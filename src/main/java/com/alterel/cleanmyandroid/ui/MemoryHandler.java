/*
 * Dispatches the booster's message codes on this handler's looper. Code 1 refreshes the view
 * unless the fragment is destroyed. Code 2 starts a clean: it hides the bar, spins the RAM icon,
 * records used memory and kills background apps, then schedules HideIconTask at 3.5 s and
 * CleanResultTask at 4.5 s. Code 3 draws the current animation step, and code 4 re-enables
 * cleaning and reports that no clean is needed.
 */
package com.alterel.cleanmyandroid.ui;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.alterel.cleanmyandroid.util.AppKiller;
import com.alterel.cleanmyandroid.util.ToastUtil;

class MemoryHandler extends Handler {

    final MemoryBoosterFragment booster;

    MemoryHandler(MemoryBoosterFragment booster) {
        this.booster = booster;
    }

    @Override
    public void handleMessage(Message msg) {

        super.handleMessage(msg);

        switch (msg.what) {
            case 1:
                if (!booster.destroyed) {
                    booster.resetView();
                }
                break;
            case 2: {

                Handler handler = new Handler();
                handler.postDelayed(new CleanResultTask(this), 4500);

                booster.progressBar.setVisibility(View.INVISIBLE);
                booster.ramIcon.setVisibility(View.VISIBLE);

                handler.postDelayed(new HideIconTask(this), 3500);

                booster.ramIcon.startAnimation(booster.rotateAnimation);
                // usedMemory still holds the last poll's reading, taken before the apps below are
                // killed.
                booster.usedBeforeClean = booster.usedMemory;

                AppKiller.killBackgroundApps(booster.getActivity());

                break;
            }
            case 3:

                booster.progressBar.setProgress(booster.displayedProgress);
                booster.freeText.setText(booster.displayedPercent + "%");

                break;
            case 4: {
                booster.cleanRequested = false;
                booster.canClean = true;

                ToastUtil.showToast(booster.getActivity(), "Your Ram is very GOOD.\n Don't need clear Ram. Thank!");
                break;
            }
            default:
                break;
        }
    }
}
