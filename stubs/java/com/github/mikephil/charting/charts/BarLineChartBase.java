/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry here serves.
 * Written from the app's callers, with only the members they use.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.IMarker;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * What the line and candle charts share: data, axes with their grid lines and labels, the view
 * port, the animation phases, tap selection and the marker drawn at the selected value.
 */
public abstract class BarLineChartBase<T extends ChartData<? extends IDataSet<? extends Entry>>> extends View {
    /**
     * The empty-chart text is fixed here with no way to change it. MPAndroidChart offers
     * setNoDataText and defaults to an English sentence.
     */
    private static final String NO_DATA_TEXT = "暂无数据";

    protected T mData;
    protected final XAxis mXAxis = new XAxis();
    protected final YAxis mAxisLeft = new YAxis();
    protected final YAxis mAxisRight = new YAxis();
    /**
     * The legend and description are kept only for their getters and setters and are never drawn
     * in this stub. MPAndroidChart draws both on the chart by default.
     */
    protected final Legend mLegend = new Legend();
    protected final Description mDescription = new Description();
    protected final ViewPortHandler mViewPortHandler = new ViewPortHandler();
    protected final Transformer mLeftAxisTransformer = new Transformer(mViewPortHandler);
    protected final Transformer mRightAxisTransformer = new Transformer(mViewPortHandler);
    protected final ChartAnimator mAnimator = new ChartAnimator(a -> postInvalidateOnAnimation());

    private boolean mTouchEnabled = true;
    private boolean mDrawBorders = false;
    private boolean mDrawGridBackground = false;
    /**
     * The scale, pinch-zoom, drag and double-tap flags are only stored. onTouchEvent handles taps
     * alone, so this chart never zooms or pans, unlike MPAndroidChart's touch listener.
     */
    private boolean mScaleEnabled = true;
    private boolean mPinchZoom = false;
    private boolean mDragEnabled = true;
    private boolean mDoubleTapToZoomEnabled = true;
    private IMarker mMarker;
    private OnChartValueSelectedListener mSelectionListener;
    private Highlight mHighlight;
    private Entry mHighlightedEntry;

    protected final float mDensity;
    protected final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mGridBackgroundPaint = new Paint();

    public BarLineChartBase(Context context) {
        this(context, null);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BarLineChartBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mDensity = context.getResources().getDisplayMetrics().density;
        mLinePaint.setStyle(Paint.Style.STROKE);
        mBorderPaint.setStyle(Paint.Style.STROKE);
        mBorderPaint.setColor(Color.BLACK);
        mBorderPaint.setStrokeWidth(mDensity);
        mGridBackgroundPaint.setColor(Color.rgb(240, 240, 240));
    }

    protected float dp(float value) {
        return value * mDensity;
    }

    public T getData() {
        return mData;
    }

    public void setData(T data) {
        mData = data;
        mHighlight = null;
        mHighlightedEntry = null;
        notifyDataSetChanged();
    }

    public void notifyDataSetChanged() {
        if (mData != null) {
            mData.notifyDataChanged();
        }
        invalidate();
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public Legend getLegend() {
        return mLegend;
    }

    public Description getDescription() {
        return mDescription;
    }

    public ChartAnimator getAnimator() {
        return mAnimator;
    }

    public ViewPortHandler getViewPortHandler() {
        return mViewPortHandler;
    }

    public Transformer getTransformer(YAxis.AxisDependency which) {
        return which == YAxis.AxisDependency.RIGHT ? mRightAxisTransformer : mLeftAxisTransformer;
    }

    public void setTouchEnabled(boolean enabled) {
        mTouchEnabled = enabled;
    }

    public void setDrawBorders(boolean enabled) {
        mDrawBorders = enabled;
    }

    public void setBorderColor(int color) {
        mBorderPaint.setColor(color);
    }

    public void setBorderWidth(float width) {
        mBorderPaint.setStrokeWidth(dp(width));
    }

    public void setDrawGridBackground(boolean enabled) {
        mDrawGridBackground = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        mScaleEnabled = enabled;
    }

    public void setPinchZoom(boolean enabled) {
        mPinchZoom = enabled;
    }

    public void setDragEnabled(boolean enabled) {
        mDragEnabled = enabled;
    }

    public void setDoubleTapToZoomEnabled(boolean enabled) {
        mDoubleTapToZoomEnabled = enabled;
    }

    public IMarker getMarker() {
        return mMarker;
    }

    public void setMarker(IMarker marker) {
        mMarker = marker;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        mSelectionListener = listener;
    }

    public void animateXY(int durationMillisX, int durationMillisY) {
        mAnimator.animateXY(durationMillisX, durationMillisY);
    }

    /** Selects the value each highlight names (only the first is kept); null clears the selection. */
    public void highlightValues(Highlight[] highs) {
        mHighlight = null;
        mHighlightedEntry = null;
        if (highs != null && highs.length > 0 && mData != null) {
            IDataSet<? extends Entry> set = mData.getDataSetByIndex(highs[0].getDataSetIndex());
            if (set != null) {
                Entry best = null;
                for (int i = 0; i < set.getEntryCount(); i++) {
                    Entry e = set.getEntryForIndex(i);
                    if (best == null || Math.abs(e.getX() - highs[0].getX()) < Math.abs(best.getX() - highs[0].getX())) {
                        best = e;
                    }
                }
                mHighlight = highs[0];
                mHighlightedEntry = best;
            }
        }
        invalidate();
    }

    /** The space added on both sides of the data's x range. */
    protected float xAxisSpace() {
        return 0f;
    }

    protected abstract void drawData(Canvas c);

    protected void calcMinMax() {
        mData.notifyDataChanged();
        mXAxis.calculate(mData.getXMin(), mData.getXMax(), xAxisSpace());
        // Both y axes take one range from all data sets together. MPAndroidChart ranges the left
        // and right axes apart, each from the sets that depend on it, though it also adds 10%
        // space on either side by default as here.
        float yMin = mData.getYMin();
        float yMax = mData.getYMax();
        float ySpace = (yMax - yMin) * 0.1f;
        mAxisLeft.calculate(yMin, yMax, ySpace);
        mAxisRight.calculate(yMin, yMax, ySpace);
    }

    private float labelWidth(YAxis axis) {
        mTextPaint.setTextSize(dp(axis.getTextSize()));
        float width = 0f;
        for (float v : axis.computeEntries()) {
            width = Math.max(width, mTextPaint.measureText(axis.getValueFormatter().getAxisLabel(v, axis)));
        }
        return width;
    }

    protected void calculateOffsets() {
        float left = dp(4f);
        float right = dp(4f);
        float top = dp(4f);
        float bottom = dp(4f);
        if (mAxisLeft.isEnabled() && mAxisLeft.isDrawLabelsEnabled()) {
            left += labelWidth(mAxisLeft) + dp(4f);
        }
        if (mAxisRight.isEnabled() && mAxisRight.isDrawLabelsEnabled()) {
            right += labelWidth(mAxisRight) + dp(4f);
        }
        if (mXAxis.isEnabled() && mXAxis.isDrawLabelsEnabled()) {
            float height = dp(mXAxis.getTextSize()) + dp(4f);
            XAxis.XAxisPosition position = mXAxis.getPosition();
            if (position == XAxis.XAxisPosition.TOP) {
                top += height;
            } else {
                bottom += height;
            }
        }
        mViewPortHandler.setChartDimens(getWidth(), getHeight());
        mViewPortHandler.restrainViewPort(left, top, right, bottom);
        float xMin = mXAxis.getAxisMinimum();
        float xRange = mXAxis.getAxisMaximum() - xMin;
        mLeftAxisTransformer.prepareMatrixValuePx(xMin, xRange,
                mAxisLeft.getAxisMaximum() - mAxisLeft.getAxisMinimum(), mAxisLeft.getAxisMinimum());
        mRightAxisTransformer.prepareMatrixValuePx(xMin, xRange,
                mAxisRight.getAxisMaximum() - mAxisRight.getAxisMinimum(), mAxisRight.getAxisMinimum());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mData == null || mData.getEntryCount() == 0) {
            // Nothing to plot: a grey line of text in the middle says so.
            mTextPaint.setTextSize(dp(12f));
            mTextPaint.setColor(Color.GRAY);
            mTextPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(NO_DATA_TEXT, getWidth() / 2f, getHeight() / 2f, mTextPaint);
            return;
        }
        calcMinMax();
        calculateOffsets();
        RectF content = mViewPortHandler.getContentRect();
        if (mDrawGridBackground) {
            canvas.drawRect(content, mGridBackgroundPaint);
        }
        drawYAxis(canvas, mAxisLeft, mLeftAxisTransformer, true);
        drawYAxis(canvas, mAxisRight, mRightAxisTransformer, false);
        drawXAxis(canvas);
        drawData(canvas);
        if (mDrawBorders) {
            canvas.drawRect(content, mBorderPaint);
        }
        drawMarker(canvas);
    }

    private void drawYAxis(Canvas canvas, YAxis axis, Transformer trans, boolean left) {
        if (!axis.isEnabled()) {
            return;
        }
        RectF content = mViewPortHandler.getContentRect();
        mTextPaint.setTextSize(dp(axis.getTextSize()));
        mTextPaint.setColor(axis.getTextColor());
        mTextPaint.setTextAlign(left ? Paint.Align.RIGHT : Paint.Align.LEFT);
        mLinePaint.setStrokeWidth(dp(1f));
        for (float v : axis.computeEntries()) {
            float[] p = { 0f, v };
            trans.pointValuesToPixel(p);
            if (axis.isDrawGridLinesEnabled()) {
                mLinePaint.setColor(axis.getGridColor());
                canvas.drawLine(content.left, p[1], content.right, p[1], mLinePaint);
            }
            if (axis.isDrawLabelsEnabled()) {
                String label = axis.getValueFormatter().getAxisLabel(v, axis);
                float x = left ? content.left - dp(4f) : content.right + dp(4f);
                canvas.drawText(label, x, p[1] + mTextPaint.getTextSize() / 3f, mTextPaint);
            }
        }
        if (axis.isDrawAxisLineEnabled()) {
            mLinePaint.setColor(axis.getAxisLineColor());
            float x = left ? content.left : content.right;
            canvas.drawLine(x, content.top, x, content.bottom, mLinePaint);
        }
    }

    private void drawXAxis(Canvas canvas) {
        if (!mXAxis.isEnabled()) {
            return;
        }
        RectF content = mViewPortHandler.getContentRect();
        boolean top = mXAxis.getPosition() == XAxis.XAxisPosition.TOP;
        mTextPaint.setTextSize(dp(mXAxis.getTextSize()));
        mTextPaint.setColor(mXAxis.getTextColor());
        mTextPaint.setTextAlign(Paint.Align.LEFT);
        mLinePaint.setStrokeWidth(dp(1f));
        for (float v : mXAxis.computeEntries()) {
            float[] p = { v, 0f };
            mLeftAxisTransformer.pointValuesToPixel(p);
            if (mXAxis.isDrawGridLinesEnabled()) {
                mLinePaint.setColor(mXAxis.getGridColor());
                canvas.drawLine(p[0], content.top, p[0], content.bottom, mLinePaint);
            }
            if (mXAxis.isDrawLabelsEnabled()) {
                String label = mXAxis.getValueFormatter().getAxisLabel(v, mXAxis);
                float width = mTextPaint.measureText(label);
                float x = p[0] - width / 2f;
                if (mXAxis.isAvoidFirstLastClippingEnabled()) {
                    x = Math.max(0f, Math.min(x, getWidth() - width));
                }
                float y = top ? content.top - dp(4f) : content.bottom + dp(2f) + mTextPaint.getTextSize();
                canvas.drawText(label, x, y, mTextPaint);
            }
        }
        if (mXAxis.isDrawAxisLineEnabled()) {
            mLinePaint.setColor(mXAxis.getAxisLineColor());
            float y = top ? content.top : content.bottom;
            canvas.drawLine(content.left, y, content.right, y, mLinePaint);
        }
    }

    private void drawMarker(Canvas canvas) {
        if (mMarker == null || mHighlight == null || mHighlightedEntry == null) {
            return;
        }
        IDataSet<? extends Entry> set = mData.getDataSetByIndex(mHighlight.getDataSetIndex());
        if (set == null) {
            return;
        }
        float[] p = { mHighlightedEntry.getX(), mHighlightedEntry.getY() * mAnimator.getPhaseY() };
        getTransformer(set.getAxisDependency()).pointValuesToPixel(p);
        mMarker.refreshContent(mHighlightedEntry, mHighlight);
        mMarker.draw(canvas, p[0], p[1]);
    }

    /** A tap selects the value nearest to it along x and tells the listener. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mTouchEnabled || mData == null) {
            return false;
        }
        if (event.getActionMasked() != MotionEvent.ACTION_UP) {
            return true;
        }
        performClick();
        float x = mLeftAxisTransformer.pixelToValueX(event.getX());
        Entry best = null;
        int bestSet = -1;
        for (int s = 0; s < mData.getDataSetCount(); s++) {
            IDataSet<? extends Entry> set = mData.getDataSetByIndex(s);
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                // Nearness is by x only, across every set, and the earlier set or entry is kept on
                // ties. MPAndroidChart weighs pixel distance and caps it, so a far tap there can
                // select nothing.
                if (best == null || Math.abs(e.getX() - x) < Math.abs(best.getX() - x)) {
                    best = e;
                    bestSet = s;
                }
            }
        }
        if (best == null) {
            mHighlight = null;
            mHighlightedEntry = null;
            if (mSelectionListener != null) {
                mSelectionListener.onNothingSelected();
            }
        } else {
            // A tap on the value already selected selects it again here. In MPAndroidChart a tap
            // on the current highlight clears it and calls onNothingSelected.
            mHighlight = new Highlight(best.getX(), bestSet);
            mHighlightedEntry = best;
            if (mSelectionListener != null) {
                mSelectionListener.onValueSelected(best, mHighlight);
            }
        }
        invalidate();
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
