/*
 * Fades the bottom of the image out. The image is drawn into an offscreen layer, which is then
 * masked with a vertical gradient that runs from opaque black to transparent using DST_IN. The
 * gradient is built lazily in onDraw and cached. Changing fadeHeight or the view size clears it,
 * so the next draw rebuilds it for the current height. When fadeHeight is zero or less, the fade
 * covers a quarter of the height.
 */
package com.brisalor.robot.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.PorterDuffXfermode
import android.util.AttributeSet
import com.brisalor.robot.R

class FadeImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : androidx.appcompat.widget.AppCompatImageView(context, attrs) {

    private val maskPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var shader: LinearGradient? = null

    /**
     * 属性：
     * - app:fadeHeight: 下端渐变高度（dp 或 px 由 resource apt 自动处理）
     *
     * - 不设置时默认取组件高度的 1/4
     */
    var fadeHeight: Float = 0f
        set(value) {
            field = value
            // Clearing the cached shader makes the next onDraw rebuild the gradient with the new
            // height.
            shader = null
            invalidate()
        }

    private companion object {
        const val AUTO_FADE_HEIGHT = 0f
    }

    init {
        val attrs = attrs

        if (attrs != null) {
            val ta = context.obtainStyledAttributes(attrs, R.styleable.FadeImageView)

            // A missing attribute gives 0, which selects the quarter-height default; the
            // assignment goes through the setter.
            fadeHeight = ta.getDimension(R.styleable.FadeImageView_fadeHeight, 0f)

            ta.recycle()
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // The cached gradient's coordinates depend on the height, so it must be rebuilt after a
        // resize.
        shader = null
    }

    override fun onDraw(canvas: Canvas) {
        // 开启离屏图层
        val saved = canvas.saveLayer(0f, 0f, width.toFloat(), height.toFloat(), null)
        super.onDraw(canvas) // 绘制图片到离屏图层

        if (shader == null) {
            val fadeHeight = resolveFadeHeight()
            // With height 400 and fade 100 the gradient runs from y=300 to 400; CLAMP keeps
            // everything above 300 black, so that part stays fully visible.
            val startY = (height - fadeHeight).coerceAtLeast(0f)
            shader = LinearGradient(
                0f, startY, 0f, height.toFloat(),
                Color.BLACK,
                Color.TRANSPARENT,
                android.graphics.Shader.TileMode.CLAMP
            )
            maskPaint.shader = shader
            // DST_IN keeps image pixels in proportion to the mask's alpha, so black keeps them and
            // transparent erases them.
            maskPaint.xfermode = PorterDuffXfermode(android.graphics.PorterDuff.Mode.DST_IN)
        }

        // 使用目标混合模式在图片上绘制渐变（此时会按渐变 alpha 裁切）
        canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), maskPaint)
        // 恢复图层（会将离屏图层合成到原画布）
        canvas.restoreToCount(saved)
    }

    private fun resolveFadeHeight(): Float {
        // An explicit height is capped at the view height; the default for a 400px view is 100.
        return if (fadeHeight > 0) fadeHeight.coerceAtMost(height.toFloat())
        else (height / 4f).coerceAtLeast(0f)
    }

    private fun dp(v: Float): Float {
        return v * resources.displayMetrics.density
    }
}
