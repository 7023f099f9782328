/*
 * Fragment for the CPU cooler: it shows live CPU usage on an ArcProgress and a line chart of
 * simulated temperature points, and it launches CoolerScreen. initData uses the views that
 * initViews looks up, so those must be set first. initData builds a CpuMonitor, posts its sampler
 * to this fragment's handler, styles the chart and starts the chart thread, and onDestroy stops
 * both. The clean button stores each press time and tells CoolerScreen whether the press came
 * within 20 minutes of the previous one.
 */
package com.alterel.cleanmyandroid.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.alterel.cleanmyandroid.R;
import com.alterel.cleanmyandroid.fragment.BaseFragment;
import com.alterel.cleanmyandroid.monitor.ChartHelper;
import com.alterel.cleanmyandroid.monitor.CpuMonitor;
import com.alterel.cleanmyandroid.screens.CoolerScreen;
import com.github.lzyzsd.circleprogress.ArcProgress;
import com.github.mikephil.charting.charts.LineChart;

public class CoolerFragment extends BaseFragment {

    private static CoolerFragment instance = null;
    private ArcProgress cpuProgress;
    private CpuMonitor monitor;
    private Handler handler = new Handler();
    private LineChart chart;
    private Thread worker;
    private TextView statusText;
    private Button cleanButton;
    private boolean repeat = false;


    public static CoolerFragment getInstance() {

        if (instance == null) {
            instance = new CoolerFragment();
        }
        return instance;
    }

    @Override
    protected void initData() {

        monitor = new CpuMonitor(getActivity(), cpuProgress, handler);
        handler.post(monitor.updater);

        ChartHelper.styleChart(chart, getActivity());
        // Passing the current worker lets startChartUpdates interrupt any earlier chart thread
        // before starting the new one.
        worker = ChartHelper.startChartUpdates(getActivity(), worker, chart);
    }

    @Override
    protected void initViews(View view) {

        statusText = (TextView) view.findViewById(R.id.textView);
        cpuProgress = (ArcProgress) view.findViewById(R.id.cpu_percent);

        cleanButton = (Button) view.findViewById(R.id.clean_btn);
        chart = (LineChart) view.findViewById(R.id.line_chart);

        cleanButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

        if (v == cleanButton) {

            long time = System.currentTimeMillis();
            SharedPreferences settings = getActivity().getSharedPreferences("CPUCooler", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = settings.edit();

            long saveTime = settings.getLong("delay", 0);
            long delay = time - saveTime;
            // 20 * 60 * 1000 = 1,200,000 ms, i.e. 20 minutes.
            final int DELAY_TIME = 20 * 60 * 1000;

            // For example, a press 5 minutes after the last gives a delay of 300,000 ms, so repeat
            // is true; after 25 minutes it is false.
            repeat = delay < DELAY_TIME;

            // No stored time means this is the first press, which also counts as a repeat.
            if (saveTime == 0) {
                repeat = true;
            }

            // Saved on every press, so the 20-minute window always runs from the latest press.
            editor.putLong("delay", time);
            editor.apply();
            Intent intent = new Intent(getActivity(), CoolerScreen.class);
            intent.putExtra("Repeat", repeat);
            startActivityForResult(intent, 1284);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.frmcpu_cooler, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Stops the once-per-second CPU sampling loop and the chart thread.
        if (monitor.updater != null)
            handler.removeCallbacks(monitor.updater);
        worker.interrupt();
    }
}
