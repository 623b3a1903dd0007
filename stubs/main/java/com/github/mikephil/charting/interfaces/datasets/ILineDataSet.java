/*
 * Stand-in for the MPAndroidChart library (not served): what a LineChart needs from a line.
 */
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;

public interface ILineDataSet {
    int getEntryCount();

    Entry getEntryForIndex(int index);

    String getLabel();

    int getColor();

    LineDataSet.Mode getMode();

    float getXMin();

    float getXMax();

    float getYMin();

    float getYMax();

    /** Recomputes the bounds after entries were added to or removed from the list. */
    void notifyDataSetChanged();
}
