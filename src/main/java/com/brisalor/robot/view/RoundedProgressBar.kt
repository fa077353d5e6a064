/*
 * Draws a horizontal bar: a rounded track, a rounded fill whose right edge sits at progress / max
 * of the padded width, an optional whole-number percentage label near the right end, and two 1dp
 * marks for a range. XML attributes are read once in init and copied into three paints. Each
 * setter stores its value, updates the matching paint where there is one, and calls invalidate so
 * onDraw repaints. The setters clamp progress and the range into [0, max], and setMax keeps max
 * above zero so the divisions in onDraw stay finite.
 */
package com.brisalor.robot.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import com.brisalor.robot.R
import com.brisalor.robot.utils.AppUtils

/**
 * 圆角进度条：
 * - 轨道：矩形或圆角；圆角可配置（cornerRadius）
 * - 高度可配置（trackHeight）
 * - 进度色/轨道色可配置
 * - 可选显示百分比字样（绘制在轨道右端）
 * - 显示最小/最大范围（用一条细竖线标注）
 */
class RoundedProgressBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : View(context, attrs, defStyle) {

    // 基本参数
    private var max: Float = 100f
    /**
     * Kept within [0, max] by setProgress, and lowered by setMax when max shrinks below it.
     */
    private var progress: Float = 0f // 0..max
    /**
     * Range bounds in the same units as progress; onDraw draws the marks only when at least one
     * bound is above 0, so a range of (0, 0) draws nothing.
     */
    private var respectMin: Float = 0f
    private var respectMax: Float = 0f

    // 颜色
    private var trackColor: Int = Color.LTGRAY
    private var progressColor: Int = Color.parseColor("#3F51B5")

    // 尺寸
    private var trackHeight: Float = dp(12f)

    /**
     * Used as both the x and y radius of the track and of the fill.
     */
    private var cornerRadius: Float = dp(6f)

    // 文字
    private var textColor: Int = Color.BLACK

    private var textSize: Float = sp(14f)
    private var showPercentage: Boolean = true

    private val trackPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.FILL }
    private val progressPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.FILL }
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.FILL }

    /**
     * attrs is null when the view is created from code, so only the defaults apply; the paints are
     * set after this block, so they get the XML values or the defaults alike.
     */
    init {
        attrs?.let {
            val a = context.obtainStyledAttributes(it, R.styleable.RoundedProgressBar)
            trackColor = a.getColor(R.styleable.RoundedProgressBar_rpbTrackColor, trackColor)
            progressColor =
                a.getColor(R.styleable.RoundedProgressBar_rpbProgressColor, progressColor)
            trackHeight =
                a.getDimension(R.styleable.RoundedProgressBar_rpbTrackHeight, trackHeight)

            cornerRadius =
                a.getDimension(R.styleable.RoundedProgressBar_rpbCornerRadius, cornerRadius)

            textColor = a.getColor(R.styleable.RoundedProgressBar_rpbTextColor, textColor)
            textSize = a.getDimension(R.styleable.RoundedProgressBar_rpbTextSize, textSize)
            showPercentage =
                a.getBoolean(R.styleable.RoundedProgressBar_rpbShowPercentage, true)
            a.recycle()
        }
        trackPaint.color = trackColor
        progressPaint.color = progressColor
        textPaint.color = textColor
        textPaint.textSize = textSize
        textPaint.textAlign = Paint.Align.LEFT
    }

    /**
     * Width is taken straight from the spec size, whatever its mode. Height asks for the track
     * plus vertical padding: a 12dp track with 4px top and bottom padding at density 3 gives 36 +
     * 8 = 44px. resolveSize keeps that when the mode is UNSPECIFIED, caps it under AT_MOST and
     * replaces it under EXACTLY.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val desiredHeight = (trackHeight + paddingTop + paddingBottom).toInt()

        val w = MeasureSpec.getSize(widthMeasureSpec)
        val h = resolveSize(desiredHeight, heightMeasureSpec)
        setMeasuredDimension(w, h)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        val left = paddingLeft.toFloat()
        val right = (width - paddingRight).toFloat()
        // The track is centred in the full view height, not in the padded area, so unequal top and
        // bottom padding does not move it vertically.
        val centerY = height / 2f

        // 轨道 RectF
        val trackRect = RectF(left, centerY - trackHeight / 2f, right, centerY + trackHeight / 2f)


        canvas.drawRoundRect(trackRect, cornerRadius, cornerRadius, trackPaint)

        // 已填充比例
        val progressRatio = progress / max
        // Example: left 0, right 300, progress 25, max 100 gives fillRight 75; at progress 0 the
        // fill rect has zero width.
        val fillRight = left + (right - left) * progressRatio
        val progressRect =
            RectF(left, centerY - trackHeight / 2f, fillRight, centerY + trackHeight / 2f)

        canvas.drawRoundRect(progressRect, cornerRadius, cornerRadius, progressPaint)

        // 百分比字样：放在轨道的右端
        if (showPercentage) {
            // toInt truncates, so 99.9% shows as 99%.
            val percent = (progress / max * 100).toInt()
            val text = "$percent%"
            val textWidth = textPaint.measureText(text)

            // The label ends 4dp inside the track's right end and is drawn after the track and
            // fill, so it lies over the fill once progress reaches it.
            val textX = right - textWidth - AppUtils.dp2px(context, 4f)
            // ascent is negative, so subtracting half of (descent + ascent) lowers the baseline
            // until the glyph extent is centred on centerY.
            val textY = centerY - (textPaint.descent() + textPaint.ascent()) / 2f

            canvas.drawText(text, textX, textY, textPaint)
        }

        // 范围：用细竖线标记 min/max
        if (respectMin > 0f || respectMax > 0f) {
            // Same mapping as the fill: respectMin 20 with max 100 on a 300px track gives x = 60.
            // Each mark is a 1dp bar that starts at its x and extends to the right.
            val minX = left + (right - left) * (respectMin / max)
            val maxX = left + (right - left) * (respectMax / max)
            val minRect = RectF(
                minX,
                centerY - trackHeight / 2f,
                minX + AppUtils.dp2px(context, 1f),
                centerY + trackHeight / 2f
            )
            val maxRect = RectF(
                maxX,
                centerY - trackHeight / 2f,
                maxX + AppUtils.dp2px(context, 1f),
                centerY + trackHeight/2f
            )

            // The marks use progressPaint, so they take progressColor and follow setProgressColor.
            canvas.drawRect(minRect, progressPaint)
            canvas.drawRect(maxRect, progressPaint)
        }
    }

    // region Public API
    fun setMax(maxValue: Float) {
        // Values at or below zero become 1, so progress / max in onDraw never divides by zero or
        // flips sign.
        max = if (maxValue <= 0f) 1f else maxValue
        if (progress > max) progress = max
        invalidate()
    }

    fun setProgress(value: Float) {
        // Example: setProgress(150) with max 100 stores 100, and setProgress(-5) stores 0.
        progress = when {
            value < 0f -> 0f
            value > max -> max
            else -> value
        }
        invalidate()
    }

    fun setTrackColor(color: Int) {
        trackColor = color
        trackPaint.color = color
        invalidate()
    }

    fun setProgressColor(color: Int) {
        progressColor = color
        progressPaint.color = color
        invalidate()
    }


    /**
     * The argument is treated as dp and converted, unlike the XML attribute, which arrives as a
     * dimension; 6 becomes 18px at density 3.
     */
    fun setCornerRadius(radiusDp: Float) {
        cornerRadius = dp(radiusDp)
        invalidate()
    }

    fun setTextColor(color: Int) {
        textColor = color
        textPaint.color = color
        invalidate()
    }

    /**
     * Converted from sp, so the result follows the user's font scale as well as density.
     */
    fun setTextSizeSp(sizeSp: Float) {
        textSize = sp(sizeSp)
        textPaint.textSize = textSize
        invalidate()
    }

    /**
     * 设置范围，范围为 [min, max]，超出会被收敛到 [0, max]
     */
    fun setRespectValue(minValue: Float, maxValue: Float) {
        // Each bound is clamped on its own against the current max; the two are not swapped when
        // minValue exceeds maxValue.
        respectMin = when {
            minValue < 0f -> 0f
            minValue > max -> max
            else -> minValue
        }
        respectMax = when {
            maxValue < 0f -> 0f
            maxValue > max -> max
            else -> maxValue
        }
        invalidate()
    }

    fun showPercentage(show: Boolean) {
        showPercentage = show
        invalidate()
    }
    // endregion

    // region utils
    private fun dp(v: Float): Float = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP, v, resources.displayMetrics
    )

    private fun sp(v: Float): Float = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_SP, v, resources.displayMetrics
    )
    // endregion
}
