/*
 * Draws each candlestick in one color as a high-low line plus a rounded body of fixed pixel width,
 * taking over the base renderer's drawing of a data set. Entries are visited in index order up to
 * the share allowed by the animator's phaseX. Every price is scaled by phaseY before the chart's
 * transformer turns values into pixel positions.
 */
package com.brisalor.robot.view

import android.graphics.Canvas
import android.graphics.RectF
import com.github.mikephil.charting.animation.ChartAnimator
import com.github.mikephil.charting.charts.CandleStickChart
import com.github.mikephil.charting.interfaces.datasets.ICandleDataSet
import com.github.mikephil.charting.renderer.CandleStickChartRenderer
import com.github.mikephil.charting.utils.ViewPortHandler
import kotlin.math.ceil
import kotlin.math.max
import kotlin.math.min

/**
 * 圆角蜡烛图渲染器
 */
class OptimizedRoundedCandleRenderer(
    chart: CandleStickChart,
    animator: ChartAnimator,
    private val color: Int,
    viewPortHandler: ViewPortHandler,
    private val candleWidthPx: Float
) : CandleStickChartRenderer(chart, animator, viewPortHandler) {

    override fun drawDataSet(c: Canvas, dataSet: ICandleDataSet) {
        val trans = mChart.getTransformer(dataSet.axisDependency)
        val phaseX = mAnimator.phaseX
        val phaseY = mAnimator.phaseY
        mRenderPaint.strokeWidth = dataSet.shadowWidth
        mRenderPaint.color = color
        // 与 i < entryCount * phaseX 等价
        for (i in 0 until ceil(dataSet.entryCount * phaseX).toInt()) {
            val e = dataSet.getEntryForIndex(i)
            val xPos = e.x
            val shadowHigh = e.high
            val shadowLow = e.low
            val open = e.open
            val close = e.close
            // High and low are scaled by phaseY, so they grow from zero during a vertical
            // animation; the array is converted to pixels in place.
            val shadowPoints = floatArrayOf(xPos, shadowHigh * phaseY, xPos, shadowLow * phaseY)
            trans.pointValuesToPixel(shadowPoints)

            // 1.绘制蜡烛影线（高低价线）
            c.drawLine(
                shadowPoints[0], shadowPoints[1],
                shadowPoints[2], shadowPoints[3],
                mRenderPaint
            )

            // 2. 计算蜡烛体的左右.上下边界
            val top = max(open * phaseY, close * phaseY)
            val bottom = min(open * phaseY, close * phaseY)

            val topLeft = floatArrayOf(e.x - 0.5f, top)
            val bottomRight = floatArrayOf(e.x + 0.5f, bottom)
            trans.pointValuesToPixel(topLeft)
            trans.pointValuesToPixel(bottomRight)

            val left = topLeft[0]
            val right = bottomRight[0]
            val topY = topLeft[1]
            val bottomY = bottomRight[1]

            // 3. 绘制圆角CandleBody -使用drawRoundRect
            val totalWidth = candleWidthPx / 2
            val candleLeft = shadowPoints[0] - totalWidth
            val candleRight = shadowPoints[0] + totalWidth
            val CandleBody = RectF(candleLeft, topY, candleRight, bottomY)
            // A radius of half the width rounds the ends fully; when open equals close, the body
            // has zero height.
            val cornerRadius = candleWidthPx / 2f
            c.drawRoundRect(CandleBody, cornerRadius, cornerRadius, mRenderPaint)
        }
    }


}
