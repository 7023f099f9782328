/*
 * Runnable that keeps an activity and a chart and adds one chart point on each run through
 * ChartHelper.addRandomEntry. RepeatingTask posts it to the UI thread.
 */
package com.alterel.cleanmyandroid.monitor;

import android.app.Activity;

import com.github.mikephil.charting.charts.LineChart;

final class AddEntryTask implements Runnable {

    final Activity activity;
    final LineChart chart;

    AddEntryTask(Activity activity, LineChart chart){
        this.activity = activity;
        this.chart = chart;
    }

    @Override
    public void run() {
        ChartHelper.addRandomEntry(activity, chart);
    }
}
