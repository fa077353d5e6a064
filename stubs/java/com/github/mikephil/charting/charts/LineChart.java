/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry here serves.
 * Written from the app's callers, with only the members they use.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.Transformer;

/** Draws each data set as its points joined by straight lines, with optional fill, circles and values. */
public class LineChart extends BarLineChartBase<LineData> implements LineDataProvider {
    private final Paint mFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void drawData(Canvas c) {
        for (ILineDataSet set : mData.getDataSets()) {
            if (set.getEntryCount() > 0) {
                drawDataSet(c, set);
            }
        }
    }

    private void drawDataSet(Canvas c, ILineDataSet set) {
        Transformer trans = getTransformer(set.getAxisDependency());
        int count = Math.min(set.getEntryCount(), (int) Math.ceil(set.getEntryCount() * mAnimator.getPhaseX()));
        if (count == 0) {
            return;
        }
        float phaseY = mAnimator.getPhaseY();
        float[] pts = new float[count * 2];
        for (int i = 0; i < count; i++) {
            Entry e = set.getEntryForIndex(i);
            pts[i * 2] = e.getX();
            pts[i * 2 + 1] = e.getY() * phaseY;
        }
        trans.pointValuesToPixel(pts);
        Path line = new Path();
        line.moveTo(pts[0], pts[1]);
        for (int i = 1; i < count; i++) {
            line.lineTo(pts[i * 2], pts[i * 2 + 1]);
        }

        if (set.isDrawFilledEnabled() && count > 1) {
            float fillValue = set.getFillFormatter() != null
                    ? set.getFillFormatter().getFillLinePosition(set, this)
                    : mAxisLeft.getAxisMinimum();
            float[] f = { 0f, fillValue };
            trans.pointValuesToPixel(f);
            Path fill = new Path(line);
            fill.lineTo(pts[(count - 1) * 2], f[1]);
            fill.lineTo(pts[0], f[1]);
            fill.close();
            Drawable drawable = set.getFillDrawable();
            if (drawable != null) {
                int save = c.save();
                c.clipPath(fill);
                // The drawable spans only from the first to the last point and down to the fill
                // line. MPAndroidChart gives it the whole content rectangle before clipping to the
                // fill path.
                drawable.setBounds((int) pts[0], (int) mViewPortHandler.contentTop(),
                        (int) pts[(count - 1) * 2], (int) f[1]);
                drawable.draw(c);
                c.restoreToCount(save);
            } else {
                mFillPaint.setStyle(Paint.Style.FILL);
                mFillPaint.setColor(set.getFillColor());
                mFillPaint.setAlpha(85);
                c.drawPath(fill, mFillPaint);
            }
        }

        mLinePaint.setColor(set.getColor());
        mLinePaint.setStrokeWidth(dp(set.getLineWidth()));
        c.drawPath(line, mLinePaint);

        if (set.isDrawCirclesEnabled()) {
            // Circles are drawn solid. MPAndroidChart line sets draw a white hole in each circle
            // by default.
            mFillPaint.setStyle(Paint.Style.FILL);
            mFillPaint.setColor(set.getCircleColor());
            for (int i = 0; i < count; i++) {
                c.drawCircle(pts[i * 2], pts[i * 2 + 1], dp(set.getCircleRadius()), mFillPaint);
            }
        }

        if (set.isDrawValuesEnabled()) {
            ValueFormatter formatter = set.getValueFormatter();
            mTextPaint.setTextSize(dp(set.getValueTextSize()));
            mTextPaint.setColor(set.getValueTextColor());
            mTextPaint.setTextAlign(Paint.Align.CENTER);
            float lift = dp(4f) + (set.isDrawCirclesEnabled() ? dp(set.getCircleRadius()) : 0f);
            for (int i = 0; i < count; i++) {
                String label = formatter.getPointLabel(set.getEntryForIndex(i));
                if (label != null && !label.isEmpty()) {
                    c.drawText(label, pts[i * 2], pts[i * 2 + 1] - lift, mTextPaint);
                }
            }
        }
    }
}
