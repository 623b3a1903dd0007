/*
 * Stand-in for the MPAndroidChart library (not served): a line made of the entries of a list the
 * caller keeps filling; notifyDataSetChanged() recomputes the bounds after the list changed.
 */
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.List;

public class LineDataSet implements ILineDataSet {

    /**
     * Only two of the library's line modes: MPAndroidChart's LineDataSet.Mode also has STEPPED and
     * HORIZONTAL_BEZIER, so code that uses either of those will not compile against this stub.
     */
    public enum Mode {
        /** Straight segments between the points. */
        LINEAR,
        /** A smooth cubic curve through the points. */
        CUBIC_BEZIER
    }

    private final List<Entry> entries;
    private final String label;
    private Mode mode = Mode.LINEAR;
    private int color = Color.rgb(140, 234, 255);
    private float xMin;
    private float xMax;
    private float yMin;
    private float yMax;

    public LineDataSet(List<Entry> entries, String label) {
        this.entries = entries;
        this.label = label;
        notifyDataSetChanged();
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }

    @Override
    public Mode getMode() {
        return mode;
    }

    public void setColor(int color) {
        this.color = color;
    }

    @Override
    public int getColor() {
        return color;
    }

    @Override
    public String getLabel() {
        return label;
    }

    @Override
    public int getEntryCount() {
        return entries == null ? 0 : entries.size();
    }

    @Override
    public Entry getEntryForIndex(int index) {
        return entries.get(index);
    }

    @Override
    public void notifyDataSetChanged() {
        xMin = yMin = Float.MAX_VALUE;
        xMax = yMax = -Float.MAX_VALUE;
        for (int i = 0; i < getEntryCount(); i++) {
            Entry e = entries.get(i);
            xMin = Math.min(xMin, e.getX());
            xMax = Math.max(xMax, e.getX());
            yMin = Math.min(yMin, e.getY());
            yMax = Math.max(yMax, e.getY());
        }
    }

    @Override
    public float getXMin() {
        return xMin;
    }

    @Override
    public float getXMax() {
        return xMax;
    }

    @Override
    public float getYMin() {
        return yMin;
    }

    @Override
    public float getYMax() {
        return yMax;
    }
}
