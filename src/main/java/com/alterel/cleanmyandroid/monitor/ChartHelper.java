/*
 * Sets up and feeds a line chart of simulated CPU temperature. styleChart installs an empty
 * LineData and the axis styling. startChartUpdates launches a thread running RepeatingTask, which
 * every 2 s posts AddEntryTask to the UI thread. That task calls addRandomEntry, which creates the
 * single data set through createDataSet on the first point. styleChart must run first, because
 * addRandomEntry does nothing while the chart has no data.
 */
package com.alterel.cleanmyandroid.monitor;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;

import com.alterel.cleanmyandroid.R;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

public class ChartHelper {

    /**
     * Builds the chart's only data set with no entries; all colours come from app resources and
     * value labels are hidden.
     */
    private static LineDataSet createDataSet(Context context){

        LineDataSet set = new LineDataSet(null, "CPU Temperature (\u00b0C)");
        set.setAxisDependency(YAxis.AxisDependency.LEFT);
        set.setColor(context.getResources().getColor(R.color.main));
        set.setCircleColor(context.getResources().getColor(R.color.main));
        set.setCircleColorHole(context.getResources().getColor(R.color.main));
        set.setDrawFilled(true);
        set.setLineWidth(2f);
        set.setCircleRadius(4f);
        // Alpha runs 0 to 255, so 34 fills the area under the line at about 13% opacity.
        set.setFillAlpha(34);
        set.setFillColor(context.getResources().getColor(R.color.white11));
        set.setHighLightColor(context.getResources().getColor(R.color.white22));
        set.setDrawValues(false);

        return set;
    }

    /**
     * Each call starts a new thread that adds one point every 2 s on the UI thread, and returns it
     * for the caller to interrupt.
     */
    public static Thread startChartUpdates(Activity activity, Thread thread, LineChart chart){

        // Interrupting an earlier thread ends it.
        if (thread != null) {
            thread.interrupt();
        }

        final Runnable runnable = new AddEntryTask(activity, chart);

        // The passed-in reference is only used for the interrupt above, so the caller must keep
        // the returned thread to stop this one later.
        thread = new Thread(new RepeatingTask(activity, runnable));

        thread.start();
        return thread;
    }

    public static void styleChart(LineChart chart, Context context){
        chart.setDescription(new Description());
        chart.setTouchEnabled(false);

        chart.setDragEnabled(true);
        chart.setScaleEnabled(true);
        chart.setDrawGridBackground(false);

        chart.setPinchZoom(true);

        LineData data = new LineData();
        data.setValueTextColor(Color.WHITE);

        chart.setData(data);

        Legend l = chart.getLegend();
        l.setForm(Legend.LegendForm.LINE);
        l.setTextColor(Color.WHITE);

        XAxis xl = chart.getXAxis();
        xl.setTextColor(Color.WHITE);
        xl.setDrawGridLines(false);
        xl.setAvoidFirstLastClipping(true);
        xl.setEnabled(true);
        xl.setDrawLabels(false);
        xl.setPosition(XAxis.XAxisPosition.BOTTOM_INSIDE);
        xl.setDrawLimitLinesBehindData(true);
        xl.setAxisLineColor(context.getResources().getColor(R.color.sub));

        YAxis leftAxis = chart.getAxisLeft();
        leftAxis.setTextColor(Color.WHITE);
        // Fixed 25 to 45 range; the values addRandomEntry generates lie between 35 and 39, so
        // every point stays inside it.
        leftAxis.setAxisMaximum(45f);
        leftAxis.setAxisMinimum(25f);
        leftAxis.setDrawGridLines(false);
        leftAxis.setAxisLineColor(context.getResources().getColor(R.color.sub));

        YAxis rightAxis = chart.getAxisRight();
        rightAxis.setEnabled(false);
    }

    static void addRandomEntry(Activity activity, LineChart chart){

        LineData data = chart.getData();

        if (data != null) {
            // Index 0 is the only data set; it is missing on the first call because styleChart
            // adds an empty LineData.
            ILineDataSet dataSet = data.getDataSetByIndex(0);

            if (dataSet == null) {
                dataSet = createDataSet(activity);

                data.addDataSet(dataSet);
            }

            // x is the current entry count, so points get x = 0, 1, 2 and so on; y is
            // Math.random() * 4 + 35, in [35, 39), e.g. a random 0.5 gives 37.
            data.addEntry(new Entry(dataSet.getEntryCount(), (float) (Math.random() * 4) + 35f), 0);
            // Both the data and then the chart are told of the change, so the new entry is counted
            // in the bounds and drawn.
            data.notifyDataChanged();

            chart.notifyDataSetChanged();
            chart.setBackgroundColor(activity.getResources().getColor(android.R.color.transparent));
            // Shows at most 5 x units and scrolls to the newest point, so the view slides along as
            // entries accumulate.
            chart.setVisibleXRangeMaximum(5);
            chart.moveViewToX(data.getEntryCount());
        }
    }
}
