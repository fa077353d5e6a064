/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry here serves.
 * Written from the app's callers, with only the members they use.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.CandleData;
import com.github.mikephil.charting.interfaces.dataprovider.CandleDataProvider;
import com.github.mikephil.charting.renderer.CandleStickChartRenderer;

/** A candle chart; its renderer (replaceable) draws the candles. */
public class CandleStickChart extends BarLineChartBase<CandleData> implements CandleDataProvider {
    private CandleStickChartRenderer mRenderer;

    public CandleStickChart(Context context) {
        super(context);
        mRenderer = new CandleStickChartRenderer(this, mAnimator, mViewPortHandler);
    }

    public CandleStickChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRenderer = new CandleStickChartRenderer(this, mAnimator, mViewPortHandler);
    }

    public CandleStickChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mRenderer = new CandleStickChartRenderer(this, mAnimator, mViewPortHandler);
    }

    @Override
    public CandleData getCandleData() {
        return mData;
    }

    public CandleStickChartRenderer getRenderer() {
        return mRenderer;
    }

    public void setRenderer(CandleStickChartRenderer renderer) {
        mRenderer = renderer;
    }

    @Override
    protected float xAxisSpace() {
        return 0.5f;
    }

    @Override
    protected void drawData(Canvas c) {
        // Only the renderer's drawData runs here. MPAndroidChart also has the chart's renderer
        // draw the values and the highlight lines.
        mRenderer.drawData(c);
    }
}
