/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry here serves.
 * Written from the app's callers, with only the members they use.
 */
package com.github.mikephil.charting.components;

import android.graphics.Color;

import com.github.mikephil.charting.formatter.ValueFormatter;

/** An axis: its line, grid lines, labels, range and label positions. */
public abstract class AxisBase extends ComponentBase {
    private boolean mDrawAxisLine = true;
    private boolean mDrawGridLines = true;
    private boolean mDrawLabels = true;
    private int mGridColor = Color.GRAY;
    private int mAxisLineColor = Color.GRAY;
    private float mGranularity = 1f;
    private boolean mGranularityEnabled = false;
    private int mLabelCount = 6;
    private boolean mForceLabels = false;
    private ValueFormatter mValueFormatter;
    private boolean mCustomAxisMin = false;
    private boolean mCustomAxisMax = false;
    protected float mAxisMinimum = 0f;
    protected float mAxisMaximum = 0f;

    public void setDrawAxisLine(boolean enabled) {
        mDrawAxisLine = enabled;
    }

    public boolean isDrawAxisLineEnabled() {
        return mDrawAxisLine;
    }

    public void setDrawGridLines(boolean enabled) {
        mDrawGridLines = enabled;
    }

    public boolean isDrawGridLinesEnabled() {
        return mDrawGridLines;
    }

    public void setDrawLabels(boolean enabled) {
        mDrawLabels = enabled;
    }

    public boolean isDrawLabelsEnabled() {
        return mDrawLabels;
    }

    public int getGridColor() {
        return mGridColor;
    }

    public void setGridColor(int color) {
        mGridColor = color;
    }

    public int getAxisLineColor() {
        return mAxisLineColor;
    }

    public float getGranularity() {
        return mGranularity;
    }

    public void setGranularity(float granularity) {
        mGranularity = granularity;
        mGranularityEnabled = true;
    }

    public void setLabelCount(int count, boolean force) {
        // Counts above 25 are kept here, while MPAndroidChart caps the label count at 25 as well
        // as raising it to at least 2.
        mLabelCount = Math.max(2, count);
        mForceLabels = force;
    }

    public ValueFormatter getValueFormatter() {
        if (mValueFormatter == null) {
            mValueFormatter = new ValueFormatter() {
            };
        }
        return mValueFormatter;
    }

    public void setValueFormatter(ValueFormatter formatter) {
        mValueFormatter = formatter;
    }

    public float getAxisMinimum() {
        return mAxisMinimum;
    }

    public void setAxisMinimum(float min) {
        mCustomAxisMin = true;
        mAxisMinimum = min;
    }

    public float getAxisMaximum() {
        return mAxisMaximum;
    }

    public void setAxisMaximum(float max) {
        mCustomAxisMax = true;
        mAxisMaximum = max;
    }

    /** Sets the range from the data, keeping any minimum or maximum the caller fixed. */
    public void calculate(float dataMin, float dataMax, float space) {
        float min = mCustomAxisMin ? mAxisMinimum : dataMin - space;
        float max = mCustomAxisMax ? mAxisMaximum : dataMax + space;
        // When the range has no width, MPAndroidChart widens it by 1 on both sides. Here only one
        // bound moves: data 5..5 with no space gives 5..6, not 4..6.
        if (max <= min) {
            if (!mCustomAxisMax) {
                max = min + 1f;
            } else if (!mCustomAxisMin) {
                min = max - 1f;
            } else {
                max = min + 1f;
            }
        }
        mAxisMinimum = min;
        mAxisMaximum = max;
    }

    /** The values at which labels and grid lines go. */
    public float[] computeEntries() {
        float min = mAxisMinimum;
        float max = mAxisMaximum;
        float range = max - min;
        if (mForceLabels) {
            float[] entries = new float[mLabelCount];
            float step = range / (mLabelCount - 1);
            for (int i = 0; i < mLabelCount; i++) {
                entries[i] = min + i * step;
            }
            return entries;
        }
        float interval = range / (mLabelCount - 1);
        if (interval <= 0f) {
            return new float[] { min };
        }
        // Rounded up to one significant digit (1, 2, 3, ... times a power of ten).
        double magnitude = Math.pow(10, Math.floor(Math.log10(interval)));
        interval = (float) (Math.ceil(interval / magnitude) * magnitude);
        if (mGranularityEnabled && interval < mGranularity) {
            interval = mGranularity;
        }
        float first = (float) Math.ceil(min / interval) * interval;
        int n = Math.max(0, (int) Math.floor((max - first) / interval + 1e-3) + 1);
        float[] entries = new float[n];
        for (int i = 0; i < n; i++) {
            entries[i] = first + i * interval;
        }
        return entries;
    }
}
