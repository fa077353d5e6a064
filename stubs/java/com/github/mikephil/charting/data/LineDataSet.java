/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry here serves.
 * Written from the app's callers, with only the members they use.
 */
package com.github.mikephil.charting.data;

import android.graphics.Color;
import android.graphics.drawable.Drawable;

import com.github.mikephil.charting.formatter.IFillFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.List;

public class LineDataSet extends DataSet<Entry> implements ILineDataSet {
    public enum Mode { CUBIC_BEZIER }

    /**
     * Starts null here; MPAndroidChart starts a line set in Mode.LINEAR.
     */
    private Mode mMode;
    private float mLineWidth = 2.5f;
    private boolean mDrawCircles = true;
    private float mCircleRadius = 4f;
    private int mCircleColor = Color.rgb(140, 234, 255);
    private boolean mDrawFilled = false;
    /**
     * Null until set; MPAndroidChart starts with DefaultFillFormatter and swaps a null back to it.
     */
    private IFillFormatter mFillFormatter;
    private Drawable mFillDrawable;
    private int mFillColor = Color.rgb(140, 234, 255);

    public LineDataSet(List<Entry> values, String label) {
        super(values, label);
    }

    public Mode getMode() {
        return mMode;
    }

    public void setMode(Mode mode) {
        mMode = mode;
    }

    @Override
    public float getLineWidth() {
        return mLineWidth;
    }

    public void setLineWidth(float width) {
        // Stored as given; MPAndroidChart clamps to 0–10 dp and converts to pixels.
        mLineWidth = width;
    }

    @Override
    public boolean isDrawCirclesEnabled() {
        return mDrawCircles;
    }

    public void setDrawCircles(boolean enabled) {
        mDrawCircles = enabled;
    }

    @Override
    public float getCircleRadius() {
        return mCircleRadius;
    }

    public void setCircleRadius(float radius) {
        mCircleRadius = radius;
    }

    @Override
    public int getCircleColor() {
        return mCircleColor;
    }

    public void setCircleColor(int color) {
        mCircleColor = color;
    }

    @Override
    public boolean isDrawFilledEnabled() {
        return mDrawFilled;
    }

    public void setDrawFilled(boolean filled) {
        mDrawFilled = filled;
    }

    @Override
    public IFillFormatter getFillFormatter() {
        return mFillFormatter;
    }

    public void setFillFormatter(IFillFormatter formatter) {
        mFillFormatter = formatter;
    }

    @Override
    public Drawable getFillDrawable() {
        return mFillDrawable;
    }

    public void setFillDrawable(Drawable drawable) {
        mFillDrawable = drawable;
    }

    @Override
    public int getFillColor() {
        return mFillColor;
    }

    public void setFillColor(int color) {
        mFillColor = color;
        mFillDrawable = null;
    }
}
