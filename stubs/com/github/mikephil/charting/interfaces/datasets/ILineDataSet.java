/*
 * Stand-in for MPAndroidChart 3.x (see components/ComponentBase): a line's entries and the look
 * that LineChart draws it with.
 */
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.Entry;

public interface ILineDataSet {
    int getEntryCount();

    Entry getEntryForIndex(int index);

    /**
     * Returns nothing here, while the library's addEntry returns a boolean.
     */
    void addEntry(Entry entry);

    int getColor();

    float getLineWidth();

    int getCircleColor();

    int getCircleHoleColor();

    float getCircleRadius();

    boolean isDrawFilledEnabled();

    int getFillColor();

    int getFillAlpha();
}
