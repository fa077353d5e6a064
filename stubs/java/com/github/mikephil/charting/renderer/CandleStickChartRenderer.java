/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry here serves.
 * Written from the app's callers, with only the members they use.
 */
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.data.CandleData;
import com.github.mikephil.charting.data.CandleEntry;
import com.github.mikephil.charting.interfaces.dataprovider.CandleDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ICandleDataSet;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

/** Draws each candle data set: a shadow line from low to high and a bar from open to close. */
public class CandleStickChartRenderer {
    protected CandleDataProvider mChart;
    protected ChartAnimator mAnimator;
    protected ViewPortHandler mViewPortHandler;
    protected Paint mRenderPaint;

    public CandleStickChartRenderer(CandleDataProvider chart, ChartAnimator animator,
                                    ViewPortHandler viewPortHandler) {
        mChart = chart;
        mAnimator = animator;
        mViewPortHandler = viewPortHandler;
        mRenderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mRenderPaint.setStyle(Paint.Style.FILL);
    }

    public void drawData(Canvas c) {
        CandleData data = mChart.getCandleData();
        if (data == null) {
            return;
        }
        for (ICandleDataSet set : data.getDataSets()) {
            if (set.getEntryCount() > 0) {
                drawDataSet(c, set);
            }
        }
    }

    protected void drawDataSet(Canvas c, ICandleDataSet dataSet) {
        Transformer trans = mChart.getTransformer(dataSet.getAxisDependency());
        float phaseY = mAnimator.getPhaseY();
        int count = (int) Math.ceil(dataSet.getEntryCount() * mAnimator.getPhaseX());
        // The set's one colour paints every shadow and body, all filled; MPAndroidChart uses
        // separate shadow, increasing, decreasing and neutral colours.
        mRenderPaint.setColor(dataSet.getColor());
        mRenderPaint.setStrokeWidth(dataSet.getShadowWidth());
        for (int i = 0; i < count; i++) {
            CandleEntry e = dataSet.getEntryForIndex(i);
            float[] shadow = { e.getX(), e.getHigh() * phaseY, e.getX(), e.getLow() * phaseY };
            trans.pointValuesToPixel(shadow);
            c.drawLine(shadow[0], shadow[1], shadow[2], shadow[3], mRenderPaint);
            float[] body = {
                    e.getX() - 0.4f, Math.max(e.getOpen(), e.getClose()) * phaseY,
                    e.getX() + 0.4f, Math.min(e.getOpen(), e.getClose()) * phaseY };
            trans.pointValuesToPixel(body);
            // When open equals close this rectangle has no height; MPAndroidChart draws a flat
            // line there.
            c.drawRect(body[0], body[1], body[2], body[3], mRenderPaint);
        }
    }
}
