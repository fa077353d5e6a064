/*
 * Draws an animated sleep-stage chart. Each timeArray entry becomes a horizontal bar on one of
 * four rows chosen by its type, and consecutive bars are joined by a thin line whose gradient runs
 * from one stage's color to the next. Positions are fractions of the plot width, which onDraw
 * scales by LineAnimator's phase. As a result, the chart grows in from the left over animationTime
 * milliseconds after construction and after every size change. setDataSource replaces the bars or
 * the bottom hour labels and then redraws.
 */
package com.brisalor.robot.view

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View

class SleepQualityView1(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    companion object {
        const val TYPE_WAKE = 1f//清醒
        const val TYPE_SHALLOW = 2f//浅睡
        const val TYPE_DEEP = 3f//深睡
        const val TYPE_LIGHT = 4f//快速眼动
    }

    private val wakeColor = Color.parseColor("#FFD596")
    private val shallowColor = Color.parseColor("#FFA8DC")
    private val deepColor = Color.parseColor("#7E79FF")
    private var lightColor = Color.parseColor("#A8D0FF")

    //当前view的比率(当前view分为2格，上格为睡眠图，下格为时间轴)
    private var wakeYAxis = 0f
    private var shallowYAxis = 0f
    private var deepYAxis = 0f
    private var lightYAxis = 0f

    private var widthRatio = 0.05f//睡眠线条的宽度
    private var vWidthRatio = 0.005f//竖线宽度

    private var marginLeftRatio = 0.05f
    private var marginRightRatio = 0.05f
    private var marginTopRatio = 0.05f
    private var marginBottomRatio = 0.05f
    private var marginYRatio = 0.0f
    private var xTextRatio = 0.05f
    private var yTextRatio = 0.0f
    private var animationTime = 1000


    /**
     * Each entry holds a type, a start and a length, the last two as fractions of the plot width.
     * The default entries run back to back from 0 to 1.0.
     */
    private var timeArray = mutableListOf(
        floatArrayOf(1f, 0.00f, 0.05f),
        floatArrayOf(2f, 0.05f, 0.10f),
        floatArrayOf(3f, 0.15f, 0.05f),
        floatArrayOf(2f, 0.20f, 0.20f),
        floatArrayOf(3f, 0.40f, 0.05f),
        floatArrayOf(2f, 0.45f, 0.10f),
        floatArrayOf(3f, 0.55f, 0.05f),
        floatArrayOf(2f, 0.60f, 0.15f),
        floatArrayOf(1f, 0.75f, 0.25f)
    )
    private var xAxisArray = mutableListOf("0时", "6时", "12时", "18时", "24时")


    private lateinit var textPaint: Paint
    private lateinit var linePaint: Paint

    /**
     * Posting a redraw on every animation frame is what lets onDraw see the changing phase.
     */
    private val lineAnimator = LineAnimator(ValueAnimator.AnimatorUpdateListener { postInvalidate() })

    init {
        init(attrs)
    }

    private fun init(attrs: AttributeSet?) {

        linePaint = Paint()
        linePaint.isAntiAlias = true
        linePaint.isDither = true
        linePaint.style = Paint.Style.STROKE

        textPaint = Paint()
        textPaint.color = Color.BLACK
        textPaint.isDither = true
        textPaint.isAntiAlias = true
        textPaint.strokeWidth = 1f
        lineAnimator.start(animationTime)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        // Restarting on every resize makes the chart grow in again from zero width.
        lineAnimator.start(animationTime)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (width <= 0 || height <= 0) {
            return
        }

        // Rows split the height left after the top, bottom and label margins into quarters. With
        // height 400 that height is 340 px, and the wake, shallow, deep and light rows sit at y
        // 20, 105, 190 and 275.
        val canvasHeight = height * (1f - marginTopRatio - marginBottomRatio - xTextRatio)
        wakeYAxis = height * (yTextRatio + marginTopRatio) + canvasHeight * 0
        shallowYAxis = height * (yTextRatio + marginTopRatio) + canvasHeight * 1 / 4
        deepYAxis = height * (yTextRatio + marginTopRatio) + canvasHeight * 2 / 4
        lightYAxis = height * (yTextRatio + marginTopRatio) + canvasHeight * 3 / 4


        //获取文字宽度
        textPaint.textSize = height * yTextRatio
        textPaint.color = Color.BLACK
        textPaint.textAlign = Paint.Align.LEFT
        val yWidth = getMaxYWidth(textPaint)

        val mPhaseX = lineAnimator.phaseX
        // With width 1000 and no row names, the plot is 900 px wide at phase 1 and 450 px halfway
        // through, while xDistance stays 50. Bars and labels therefore compress toward the left
        // during the animation.
        val canvasWidth = ((1f - marginLeftRatio - marginRightRatio) * width - yWidth) * mPhaseX
        val xDistance = width * (marginLeftRatio + marginYRatio) + yWidth //x轴起点偏移

        //画底部文本
        if (xAxisArray.isNotEmpty()) {
            textPaint.textSize = height * xTextRatio
            textPaint.color = Color.parseColor("#61000000")
            textPaint.textAlign = Paint.Align.CENTER
            for (i in xAxisArray.indices) {

                val str = xAxisArray[i]
                // Labels are spaced at i / (size - 1) of the width. Five labels land at 0, 1/4, 2/4,
                // 3/4 and 1.
                val strWidth = xDistance + if (xAxisArray.size > 1) i * canvasWidth / (xAxisArray.size - 1) else 0f
                val strHeight = height * (1 - marginBottomRatio)
                canvas.drawText(str, strWidth, strHeight, textPaint)
            }
        }

        if (timeArray.isNotEmpty()) { //画睡眠图
            linePaint.strokeWidth = widthRatio * height

            for (i in timeArray.indices) {
                val selectValue = timeArray[i]
                if (selectValue.size < 3) {
                    continue
                }

                val sleepType = selectValue[0]
                val startXAxis = xDistance + selectValue[1] * canvasWidth
                val endXAxis = startXAxis + selectValue[2] * canvasWidth

                // A type outside 1 to 4 stays on the wake row and keeps whatever color the paint
                // held from the previous entry.
                var yAxis = wakeYAxis
                if (sleepType == TYPE_WAKE) {
                    yAxis = wakeYAxis
                    linePaint.color = wakeColor
                } else if (sleepType == TYPE_SHALLOW) {
                    yAxis = shallowYAxis
                    linePaint.color = shallowColor
                } else if (sleepType == TYPE_DEEP) {
                    yAxis = deepYAxis
                    linePaint.color = deepColor
                } else if (sleepType == TYPE_LIGHT) {
                    yAxis = lightYAxis
                    linePaint.color = lightColor
                }
                // With canvasWidth 900 the bars are 45 px thick and vWidth is 4.5 px. Entry {2,
                // 0.05, 0.10} spans x 95 to 185 on the shallow row and is drawn from 92.75 to
                // 187.25, because half of vWidth is added at each end.
                linePaint.strokeWidth = widthRatio * canvasWidth
                val vWidth = vWidthRatio * canvasWidth

                // drawNext leaves its gradient on this shared paint, so this line stops the next
                // bar from taking the previous connector's gradient instead of its stage color.
                linePaint.shader = null//陷进去之前必须清除着色器,否者颜色错乱
                canvas.drawLine(
                    startXAxis - vWidth / 2,
                    yAxis,
                    endXAxis + vWidth / 2,
                    yAxis,
                    linePaint
                )//起点
                if (i < timeArray.size - 1) {
                    drawNext(
                        canvas,
                        linePaint,
                        sleepType,
                        endXAxis,
                        yAxis,
                        xDistance,
                        canvasWidth,
                        timeArray[i + 1]
                    )
                }
            }
        }
    }


    /**
     * Returns the widest of the four English row names at the paint's current size. onDraw
     * reserves that width left of the plot.
     */
    private fun getMaxYWidth(paint: Paint): Float {

        val wakeDistance = paint.measureText("Wake")
        val shallowDistance = paint.measureText("Shallow")
        val deepDistance = paint.measureText("Deep")
        val lightDistance = paint.measureText("Light")

        return maxOf(wakeDistance, shallowDistance, deepDistance, lightDistance)
    }

    private fun drawNext(
        canvas: Canvas,
        paint: Paint,
        sleepType: Float,
        endXAxis: Float,
        yAxis: Float,
        xDistance: Float,
        canvasWidth: Float,
        nextValue: FloatArray
    ) {
        // The connector runs from this bar's end on its row to the next bar's start on the next
        // entry's row. With back-to-back entries both x values are equal, which gives a vertical
        // line.
        val sleepNextType = nextValue[0]
        val startNextXAxis = xDistance + nextValue[1] * canvasWidth
        // When the next type is 1 to 4, yNextAxis ends on the next entry's row. beginColor follows
        // the current type and endColor the next.
        var yNextAxis = wakeYAxis
        var beginColor = wakeColor
        var endColor = shallowColor
        if (sleepType == TYPE_WAKE) {
            beginColor = wakeColor
            yNextAxis = wakeYAxis
        } else if (sleepType == TYPE_SHALLOW) {
            beginColor = shallowColor
            yNextAxis = shallowYAxis
        } else if (sleepType == TYPE_DEEP) {
            beginColor = deepColor
            yNextAxis = deepYAxis
        } else if (sleepType == TYPE_LIGHT) {
            beginColor = lightColor
            yNextAxis = lightYAxis
        }
        if (sleepNextType == TYPE_WAKE) {
            endColor = wakeColor
            yNextAxis = wakeYAxis
        } else if (sleepNextType == TYPE_SHALLOW) {
            endColor = shallowColor
            yNextAxis = shallowYAxis
        } else if (sleepNextType == TYPE_DEEP) {
            endColor = deepColor
            yNextAxis = deepYAxis
        } else if (sleepNextType == TYPE_LIGHT) {
            endColor = lightColor
            yNextAxis = lightYAxis
        }

        // The gradient spans exactly the connector. For example, a deep bar followed by a shallow
        // one fades from deepColor to shallowColor going up from y 190 to 105.
        val gradient = LinearGradient(
            endXAxis,
            yAxis,
            startNextXAxis,
            yNextAxis,
            intArrayOf(beginColor, endColor),
            null,
            Shader.TileMode.MIRROR
        )
        paint.shader = gradient
        //draw leading line
        paint.strokeWidth = vWidthRatio * canvasWidth
        canvas.drawLine(endXAxis, yAxis, startNextXAxis, yNextAxis, paint)
    }

    /**
     * An empty list leaves the current data of that kind in place. The animation is not restarted,
     * so new data appears at the current phase.
     */
    fun setDataSource(timeArray: List<FloatArray>, xAxisArray: List<String>) {
        if (timeArray.isNotEmpty()) {
            this.timeArray.clear()
            this.timeArray.addAll(timeArray)
        }
        if (xAxisArray.isNotEmpty()) {
            this.xAxisArray.clear()
            this.xAxisArray.addAll(xAxisArray)
        }
        invalidate()
    }


    /**
     * Holds the growth phase from 0 to 1. It starts at 1, so a draw before any animation runs at
     * full width.
     */
    private class LineAnimator(private val listener: ValueAnimator.AnimatorUpdateListener) {

        private var mPhaseX = 1f
        private var objectAnimator: ObjectAnimator? = null
        val phaseX: Float
            get() = mPhaseX

        fun start(durationMillis: Int) {
            // The previous animator is stopped and dropped first, so two animators never write the
            // phase at once.
            release()

            objectAnimator = ObjectAnimator.ofFloat(this, "phaseX", 0f, 1f)
            objectAnimator?.duration = durationMillis.toLong()
            objectAnimator?.addUpdateListener { mPhaseX = it.animatedValue as Float }
            objectAnimator?.addUpdateListener(listener)
            objectAnimator?.start()
        }

        fun release() {
            objectAnimator?.let {
                it.end()
                it.cancel()
                objectAnimator = null
            }
        }
    }

}
