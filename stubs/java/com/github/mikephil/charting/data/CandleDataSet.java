/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry here serves.
 * Written from the app's callers, with only the members they use.
 */
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.ICandleDataSet;

import java.util.List;

public class CandleDataSet extends DataSet<CandleEntry> implements ICandleDataSet {
    private float mShadowWidth = 3f;

    public CandleDataSet(List<CandleEntry> values, String label) {
        super(values, label);
    }

    @Override
    protected float entryLow(CandleEntry e) {
        return e.getLow();
    }

    @Override
    protected float entryHigh(CandleEntry e) {
        return e.getHigh();
    }

    @Override
    public float getShadowWidth() {
        return mShadowWidth;
    }

    public void setShadowWidth(float width) {
        // Stored as given; MPAndroidChart converts the width from dp to pixels.
        mShadowWidth = width;
    }
}
