/*
 * Covers the whole view with a dark translucent fill, leaving out one rounded rectangle set
 * through setHole in view pixel coordinates. Until a non-empty hole is set, the whole view is
 * covered.
 */
package com.brisalor.robot.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

class ScanMaskView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : View(context, attrs) {

    private val maskPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#D6000000") // 约 84% 不透明度的黑色遮罩
        style = Paint.Style.FILL
    }

    private val path = Path()
    private val hole = RectF()
    private var holeRadius = 0f

    /** 设置中间透明区域（圆角） */
    fun setHole(left: Float, top: Float, width: Float, height: Float, radius: Float) {
        // Width and height become right and bottom edges; a zero or negative size leaves the rect
        // empty, and onDraw then adds no hole.
        hole.set(left, top, left + width, top + height)
        holeRadius = radius
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        // Nothing is drawn before layout gives the view a size.
        if (width == 0 || height == 0) return

        // 组合路径 = 全屏矩形 - 圆角矩形（EVEN_ODD 挖空）
        path.reset()
        // Under EVEN_ODD, points inside both the outer rect and the hole are enclosed twice, so
        // they stay unfilled.
        path.fillType = Path.FillType.EVEN_ODD

        // 外层矩形
        path.addRect(0f, 0f, width.toFloat(), height.toFloat(), Path.Direction.CW)
        // 内层圆角矩形（镂空）
        if (!hole.isEmpty) {
            path.addRoundRect(hole, holeRadius, holeRadius, Path.Direction.CW)
        }

        // 整个遮罩：只有镂空处才透出底下的内容
        canvas.drawPath(path, maskPaint)
    }
}
