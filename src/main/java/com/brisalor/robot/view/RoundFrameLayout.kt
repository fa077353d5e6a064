/*
 * Clips its children to a rounded rectangle that covers the whole view. The radius comes from an
 * XML attribute or from setCornerRadius.
 */
package com.brisalor.robot.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.widget.FrameLayout
import com.brisalor.robot.R

class RoundFrameLayout @JvmOverloads constructor(
    context: Context, attrs: android.util.AttributeSet? = null
) : FrameLayout(context, attrs) {

    private var cornerRadius = 0f
    private val path = Path()
    private val rect = RectF()

    init {
        // If the attribute is missing, the radius is 0 and the corners stay square.
        val arr = context.obtainStyledAttributes(attrs, R.styleable.RoundFrameLayout, 0, 0)
        cornerRadius = arr.getDimension(R.styleable.RoundFrameLayout_cornerRadius, 0f)
        arr.recycle()
        // Clears the no-draw flag FrameLayout sets by default, so the view is treated as drawing
        // content itself.
        setWillNotDraw(false)
    }

    override fun dispatchDraw(canvas: Canvas) {
        rect.set(0f, 0f, width.toFloat(), height.toFloat())
        path.reset()
        path.addRoundRect(rect, cornerRadius, cornerRadius, Path.Direction.CW)
        // Clipping inside dispatchDraw affects only the children; the background and onDraw have
        // already been drawn unclipped.
        canvas.clipPath(path)
        super.dispatchDraw(canvas)
    }

    fun setCornerRadius(r: Float) {
        cornerRadius = r
        invalidate()
    }
}
