/*
 * Draws the image clipped to a rounded rectangle, with an optional stroke border along the same
 * outline. Radius, width and colour come from XML attributes at construction. Each setter changes
 * the value and invalidates only when the value actually differs.
 */
package com.brisalor.robot.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.brisalor.robot.R

/**
 * 圆角边框
 */
class RoundBorderImageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    private var cornerRadius = 24f.toFloat() // 圆角半径
    private var borderWidth = 0f
    private var borderColor = Color.WHITE

    private val rect = RectF()
    private val path = Path()
    private val borderPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
    }

    init {
        // Without attributes the defaults stay: a 24 px radius, no border, and white.
        if (attrs != null) {
            val ta = context.obtainStyledAttributes(attrs, R.styleable.RoundBorderImageView)
            cornerRadius = ta.getDimension(R.styleable.RoundBorderImageView_rbiv_cornerRadius, cornerRadius)
            borderWidth = ta.getDimension(R.styleable.RoundBorderImageView_rbiv_borderWidth, borderWidth)
            borderColor = ta.getColor(R.styleable.RoundBorderImageView_rbiv_borderColor, borderColor)
            ta.recycle()
        }
        // The paint gets its values even when no attributes were given.
        borderPaint.strokeWidth = borderWidth
        borderPaint.color = borderColor
    }

    override fun onDraw(canvas: Canvas) {
        // 图片区域
        rect.set(borderWidth / 2, borderWidth / 2, width - borderWidth / 2, height - borderWidth / 2)
        path.reset()
        path.addRoundRect(rect, cornerRadius, cornerRadius, Path.Direction.CW)

        // 裁剪圆角绘制图片
        canvas.save()
        // The clip is limited to the image by save and restore, so the border drawn afterwards is
        // not clipped and sits on top.
        canvas.clipPath(path)
        super.onDraw(canvas)
        canvas.restore()

        // 绘制边框
        if (borderWidth > 0) {
            canvas.drawRoundRect(rect, cornerRadius, cornerRadius, borderPaint)
        }
    }

    fun setBorderWidth(width: Float) {
        if (this.borderWidth != width) {
            this.borderWidth = width
            borderPaint.strokeWidth = width
            invalidate()
        }
    }

    fun setBorderColor(color: Int) {
        if (this.borderColor != color) {
            this.borderColor = color
            borderPaint.color = color
            invalidate()
        }
    }

    fun setCornerRadius(radius: Float) {
        if (this.cornerRadius != radius) {
            this.cornerRadius = radius
            // No paint update is needed here because the radius is passed in on every draw.
            invalidate()
        }
    }
}
