/*
 * Shows an integer progress value as a whole-number percentage of max in its own text. The text is
 * rewritten on every change, whether progress is set directly, max changes or a value animation
 * advances a frame.
 */
package com.brisalor.robot.view

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

class NumberProgressView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : AppCompatTextView(context, attrs) {

    private var progress = 0               // 0-max
    private var max = 100           // 可自定义满值

    /**
     * Non-positive values fall back to 100, which keeps the divisor in updateText above zero;
     * progress is clamped down to the new max.
     */
    fun setMax(m: Int) { max = if (m > 0) m else 100
                               if (progress > max) progress = max
                               updateText() }
    fun setProgress(p: Int) {
        progress = p.coerceIn(0, max)
        updateText()
    }

    /**
     * 用属性动画平滑到目标进度
     */
    fun setProgressAnimated(target: Int, duration: Long = 600) {
        // Animates from the current progress to the target, clamped to 0..max.
        ValueAnimator.ofInt(progress, target.coerceIn(0, max)).apply {
            this.duration = duration
            addUpdateListener {
                progress = it.animatedValue as Int
                updateText()
            }
            start()
        }
    }

    private fun updateText() {
        // Integer division truncates, so progress 37 of max 50 gives 3700/50 = 74%.
        val percent = progress * 100 / max
        text = "$percent%"
    }

}
