/*
 * Fragment showing device RAM use as a circular bar and texts, with cleaning on request. Control
 * runs through a 1 s poll: initData posts PollTask. While cleaning is allowed and the fragment is
 * live, PollTask sends message 1 to refresh through resetView and reposts itself; when a tap has
 * set cleanRequested, it calls startCleaning instead. MemoryHandler handles messages 1 to 4 on its
 * looper, and message 2 stops polling until CleanResultTask restarts it. A single MemoryPollTask
 * thread animates the bar toward the targets that updateMemoryInfo computes.
 */
package com.alterel.cleanmyandroid.ui;

import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alterel.cleanmyandroid.R;
import com.alterel.cleanmyandroid.fragment.BaseFragment;
import com.alterel.cleanmyandroid.screens.ClearCacheScreen;
import com.alterel.cleanmyandroid.util.SizeFormatter;

public class MemoryBoosterFragment extends BaseFragment {

    private static MemoryBoosterFragment instance = null;

    TextView freeText;
    private TextView totalText;
    private TextView usedText;
    private TextView freeMbText;
    ProgressBar progressBar;

    ImageView clearRamButton;
    ImageView clearCacheButton;
    ImageView ramIcon;

    private long totalMemory;
    long usedMemory;
    private long availMemory;
    /**
     * Snapshot of usedMemory taken by message 2 when a clean starts; CleanResultTask subtracts the
     * new reading from it.
     */
    long usedBeforeClean;

    Animation rotateAnimation;

    /**
     * Set by a tap and acted on by the next PollTask run, so a clean begins up to 1 s after the
     * tap.
     */
    boolean cleanRequested = false;
    private boolean pollStarted = false;

    /**
     * The displayed counters are stepped by 1 toward targetProgress and targetFreePercent by
     * MemoryPollTask. animationDone turns true when both reach their targets, after which
     * updateMemoryInfo sets the bar directly.
     */
    int displayedPercent = 0;
    int displayedProgress;
    int targetProgress;
    int targetFreePercent;
    boolean animationDone = false;

    /**
     * False from startCleaning until CleanResultTask runs; PollTask does nothing while it is
     * false.
     */
    boolean canClean = true;
    /**
     * Set when a clean freed nothing; isRecentlyCleaned clears it once more than 60 s have passed
     * since lastCheckTime.
     */
    boolean recentlyCleaned = false;

    long lastCheckTime;

    /**
     * True between onDestroy and the next onResume; PollTask stops and message 1 is ignored while
     * it is set.
     */
    boolean destroyed = false;
    /**
     * Receives messages 1 to 4 from PollTask, MemoryPollTask, startCleaning and the click
     * handlers.
     */
    Handler uiHandler = new MemoryHandler(this);
    Handler delayHandler = new Handler();
    Runnable pollTask = new PollTask(this);

    public static MemoryBoosterFragment getInstance() {

        if (instance == null) {
            instance = new MemoryBoosterFragment();
        }
        return instance;
    }

    /**
     * Runs on each message 1: refreshes the memory figures, reloads the rotate animation used by
     * message 2, and makes the bar itself a clean trigger.
     */
    final void resetView() {

        updateMemoryInfo();
        rotateAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.rotate_ram_cleaner1);
        progressBar.setOnClickListener(this);
    }

    @Override
    protected void initData() {

        // Starts 60 s in the past, so the recently-cleaned window counts as already over.
        lastCheckTime = System.currentTimeMillis() - 60000;
        delayHandler.postDelayed(pollTask, 1000);
    }

    @Override
    protected void initViews(View view) {

        ramIcon = (ImageView) view.findViewById(R.id.img_clear_ram);
        clearRamButton = (ImageView) view.findViewById(R.id.clear_ram_btn);
        clearCacheButton = (ImageView) view.findViewById(R.id.clear_cache_btn);
        totalText = (TextView) view.findViewById(R.id.tv_main_activity_all);
        usedText = (TextView) view.findViewById(R.id.tv_main_activity_Used);
        freeMbText = (TextView) view.findViewById(R.id.tv_main_activity_FreeMb);
        freeText = (TextView) view.findViewById(R.id.tv_main_activity_free);
        progressBar = (ProgressBar) view.findViewById(R.id.circularProgressBar);
        progressBar.setMax(100);
        clearRamButton.setOnClickListener(this);
        clearCacheButton.setOnClickListener(this);
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public long getUsedMemory() {

        ActivityManager activityManager = (ActivityManager) getActivity().getSystemService(Context.ACTIVITY_SERVICE);

        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        activityManager.getMemoryInfo(mi);

        totalMemory = mi.totalMem;
        availMemory = mi.availMem;
        usedMemory = totalMemory - availMemory;

        return usedMemory;
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public void updateMemoryInfo() {

        ActivityManager actManager = (ActivityManager) getActivity().getSystemService(Context.ACTIVITY_SERVICE);

        ActivityManager.MemoryInfo memInfo = new ActivityManager.MemoryInfo();
        actManager.getMemoryInfo(memInfo);

        totalMemory = memInfo.totalMem;
        availMemory = memInfo.availMem;
        usedMemory = totalMemory - availMemory;

        // For example, 1 GB free of 4 GB gives 25 here and a targetProgress of 75, the used share;
        // integer division rounds down.
        targetFreePercent = (int) ((100 * availMemory) / totalMemory);

        totalText.setText(SizeFormatter.format(totalMemory));
        usedText.setText(SizeFormatter.format(usedMemory));
        freeMbText.setText(SizeFormatter.format(availMemory));

        targetProgress = (int) (100 - (100 * availMemory) / totalMemory);

        // Starts the animation thread once per fragment instance; later refreshes only move the
        // targets, and once animationDone is set they are applied directly below.
        if (!pollStarted) {
            new Thread(new MemoryPollTask(this)).start();
            pollStarted = true;
        }

        if (animationDone) {
            progressBar.setProgress(targetProgress);
            freeText.setText(targetFreePercent + "%");
        }
    }

    public boolean isRecentlyCleaned() {

        long currentTime = System.currentTimeMillis();

        // More than 60 s since lastCheckTime clears the flag, e.g. a tap 61 s later cleans again.
        if (currentTime - lastCheckTime > 60000) {
            recentlyCleaned = false;
        }

        return recentlyCleaned;
    }

    public void startCleaning() {

        // Until CleanResultTask resets this, PollTask stops, so no refresh or second clean runs
        // during the clean.
        canClean = false;
        Message msg = new Message();
        msg.what = 2;
        msg.setTarget(uiHandler);
        msg.sendToTarget();
    }

    @Override
    public void onClick(View v) {

        // The button and the bar follow the same rule: a message 4 toast if a clean freed nothing
        // in the last 60 s, otherwise a clean on the next poll.
        if (v == clearRamButton) {

            if (isRecentlyCleaned()) {
                Message msg = new Message();
                msg.what = 4;
                msg.setTarget(uiHandler);
                msg.sendToTarget();
            } else {
                cleanRequested = true;
            }
        } else if (v == clearCacheButton) {

            Intent intent = new Intent(getActivity(), ClearCacheScreen.class);
            startActivity(intent);
        } else if (v == progressBar) {

            if (isRecentlyCleaned()) {
                Message msg = new Message();
                msg.what = 4;
                msg.setTarget(uiHandler);
                msg.sendToTarget();
            } else {
                cleanRequested = true;
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        return inflater.inflate(R.layout.frm_ram_booster, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        destroyed = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        destroyed = false;
    }
}
