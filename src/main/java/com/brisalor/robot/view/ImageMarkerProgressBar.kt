/*
 * Progress bar drawn from two bitmaps. A background is stretched across the full width and centred
 * vertically. A marker is drawn just above the background, at a horizontal position proportional
 * to progress/max. Setters store their value and invalidate; setProgressWithAnimation steps
 * progress from its current value and redraws each frame.
 */
package com.brisalor.robot.view

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import com.brisalor.robot.utils.AppUtils

class ImageMarkerProgressBar @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet?=null,
) : View(context, attrs) {

    private var progress = 0
    private var max = 100
    private var bgBitmap: Bitmap? = null
    private var markerBitmap: Bitmap? = null
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    fun setMax(max: Int) {
        this.max = max
        invalidate()
    }

    fun setProgress(progress: Int) {
        // Only the upper bound is applied: with max 100, 150 becomes 100 while -5 stays -5.
        this.progress = minOf(progress, max)
        invalidate()
    }

    fun setBackgroundImage(bitmap: Bitmap?) {
        this.bgBitmap = bitmap
        invalidate()
    }

    fun setMarkerImage(bitmap: Bitmap?) {
        this.markerBitmap = bitmap
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val w = width
        val h = height

        // 绘制背景（水平拉伸）

        bgBitmap?.let {
            // The background keeps its own height and is centred; with h=60 and a 20px bitmap it
            // fills rows 20 to 40.
            val startY=(h/2)-(it.height/2)
            val endY=(h/2)+(it.height/2)
            canvas.drawBitmap(it, null, Rect(0,startY, w, endY), paint)
        }

        // 计算 marker 位置（以 progress / max 为比例）
        if (max > 0) markerBitmap?.let {mb->
            val ratio = progress.toFloat() / max.toFloat()
            // The marker is centred on the progress point: w=300, progress 50 of 100 and a 40px
            // marker give x=130.
            var markerX = (w * ratio - mb.width / 2f).toInt()

            // 垂直位置：让 marker 位于背景顶部上方 3dp 处
            val markerTop = (h/2)-((bgBitmap?.height ?: 0)/2)
            // The marker's bottom sits 3dp above the background's top; with no background, it sits
            // 3dp above the view's centre.
            val offsetY = markerTop - mb.height-AppUtils.dp2px(context,3f)
            canvas.drawBitmap(mb, markerX.toFloat(), offsetY.toFloat(), paint)
        }
    }

    // 以动画方式过渡到目标进度
    fun setProgressWithAnimation(targetProgress: Int,duration:Int) {
        // Animation frames write progress directly, so values beyond max are not clamped as they
        // are in setProgress.
        val anim = ValueAnimator.ofInt(progress, targetProgress).apply {
            this.duration = duration.toLong()
            addUpdateListener {
                val v = it.animatedValue as Int
                progress = v
                invalidate()
            }
        }
        anim.start()
    }
}
