/*
 * Draws a vertical dashed line centred in its bounds, with the pattern shifted by phaseOffsetPx so
 * separate lines can join up.
 */
package com.brisalor.robot.ui.home.view

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable

/**
 * 绘制宝宝日记的竖向虚线。
 */
class BabyDiaryTimelineLineDrawable(
        private val dashHeightPx: Float,
        private val gapHeightPx: Float,
        private val lineWidthPx: Float,
        color: Int
) : Drawable() {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        this.color = color
        style = Paint.Style.FILL
    }

    private val periodPx = dashHeightPx + gapHeightPx

    /**
     * draw() reads this, so callers invalidate after changing it.
     */
    var phaseOffsetPx: Float = 0f

    override fun draw(canvas: Canvas) {
        val half = lineWidthPx / 2f
        val centerX = bounds.exactCenterX()
        // Starting part of a period above the top anchors the pattern to the phase: with dash 3,
        // gap 5 and phase 19, y starts 3 px above top, that dash is skipped, and the next covers
        // top + 5 to top + 8.
        var y = bounds.top - (phaseOffsetPx % periodPx)
        while (y < bounds.bottom) {
            if (y + dashHeightPx > bounds.top) {
                canvas.drawRect(
                        centerX - half,
                        maxOf(y, bounds.top.toFloat()),
                        centerX + half,
                        minOf(y + dashHeightPx, bounds.bottom.toFloat()),
                        paint
                )
            }
            y += periodPx
        }
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
}
