/*
 * Stand-in for MPAndroidChart 3.x, which no registry reached here serves: the settings that
 * monitor/ChartHelper gives a chart's parts, held as they are set.
 */
package com.github.mikephil.charting.components;

import android.graphics.Color;

public abstract class ComponentBase {
    protected boolean enabled = true;
    protected int textColor = Color.BLACK;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setTextColor(int color) {
        textColor = color;
    }
}
