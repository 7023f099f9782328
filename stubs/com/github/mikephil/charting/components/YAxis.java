/*
 * Stand-in for MPAndroidChart 3.x (see ComponentBase): a y axis' settings; the chart scales the
 * entries between its minimum and maximum.
 */
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
    public enum AxisDependency { LEFT, RIGHT }

    /**
     * These are fixed defaults here; unless they are set, the library works the range out from the
     * data.
     */
    private float axisMinimum = 0f;
    private float axisMaximum = 100f;

    public void setAxisMinimum(float min) {
        axisMinimum = min;
    }

    public void setAxisMaximum(float max) {
        axisMaximum = max;
    }

    public float getAxisMinimum() {
        return axisMinimum;
    }

    public float getAxisMaximum() {
        return axisMaximum;
    }
}
