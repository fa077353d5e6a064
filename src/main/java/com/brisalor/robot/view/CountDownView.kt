/*
 * Draws a countdown as centered text, advanced by Choreographer frame callbacks rather than by a
 * timer. start fixes an absolute endTime on the elapsedRealtime clock. Each doFrame recomputes
 * remaining from that endTime, invalidates and reposts itself until remaining reaches zero, when
 * the finish callback fires once. pause turns endTime back into remaining so a later start resumes
 * from there, and reset also restores the configured duration.
 */
package com.brisalor.robot.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.os.SystemClock
import android.util.AttributeSet
import android.view.Choreographer
import android.view.View
import kotlin.math.max

/**
 * 自定义倒计时 View，使用 Choreographer 精准同步屏幕刷新。
 *
 * 特性：
 * - 支持 mm:ss / ss / hh:mm:ss 三种格式
 * - 支持自定义颜色、字体大小
 * - onFinish 回调
 */
class CountDownView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs), Choreographer.FrameCallback {

    enum class TimeFormat { SS, MM_SS, HH_MM_SS }

    private val paint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.BLACK
        textSize = 120f
        textAlign = Paint.Align.CENTER
    }

    private val choreographer: Choreographer = Choreographer.getInstance()

    private var duration: Long = 10_000L
    /**
     * Milliseconds left, and the only value onDraw shows; while running, doFrame overwrites it
     * from endTime on every frame.
     */
    private var remaining: Long = duration
    private var isRunning: Boolean = false
    private var timeFormat: TimeFormat = TimeFormat.MM_SS
    private var endTime: Long = 0L
    private var onFinishCallback: (() -> Unit)? = null
    /**
     * Limits the finish callback to one call per run; start, reset and setDuration clear it.
     */
    private var calledFinish: Boolean = false

    // region Public API

    /** 设置倒计时时长（毫秒），默认 10000。可在 start 前调用。 */
    fun setDuration(ms: Long) {
        duration = max(0L, ms)
        remaining = duration
        calledFinish = false
        invalidate()
    }

    /** 设置文字颜色 */
    fun setTextColor(color: Int) {
        paint.color = color
        invalidate()
    }

    /** 设置字体大小（px） */
    fun setTextSize(px: Float) {
        paint.textSize = px
        invalidate()
    }

    /** 设置时间格式，默认 MM_SS */
    fun setTimeFormat(format: TimeFormat) {
        timeFormat = format
        invalidate()
    }

    /** 倒计时结束回调 */
    fun onFinish(callback: () -> Unit) {
        onFinishCallback = callback
    }

    /** 开始倒计时 */
    fun start() {
        // Returning early keeps a single frame callback posted and leaves endTime unchanged.
        if (isRunning) return
        // elapsedRealtime is monotonic and unaffected by wall-clock changes, so the deadline holds
        // even if the system time is changed.
        endTime = SystemClock.elapsedRealtime() + remaining
        isRunning = true
        calledFinish = false
        choreographer.postFrameCallback(this)
    }

    /** 暂停倒计时，保留剩余时间 */
    fun pause() {
        if (!isRunning) return
        isRunning = false
        choreographer.removeFrameCallback(this)
        // Recomputed here because doFrame last updated remaining up to a frame earlier.
        remaining = endTime - SystemClock.elapsedRealtime()
    }

    /** 重置为初始时长，不自动开始 */
    fun reset() {
        pause()
        remaining = duration
        calledFinish = false
        invalidate()
    }

    // endregion

    override fun doFrame(frameTimeNanos: Long) {
        if (!isRunning) return

        val now = SystemClock.elapsedRealtime()
        remaining = endTime - now

        // Clamped to zero so the display reads zero rather than a negative value; no callback is
        // reposted, which ends the frame loop.
        if (remaining <= 0) {
            remaining = 0
            isRunning = false
            invalidate()
            if (!calledFinish) {
                calledFinish = true
                onFinishCallback?.invoke()
            }
            return
        }

        invalidate()
        choreographer.postFrameCallback(this)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val text = formatTime(remaining)
        val x = width / 2f
        // ascent is negative and descent positive, so subtracting half their sum places the
        // glyphs' vertical middle at the view's center rather than sitting the baseline there.
        val y = height / 2f - (paint.descent() + paint.ascent()) / 2
        canvas.drawText(text, x, y, paint)
    }

    private fun formatTime(ms: Long): String {
        // Integer division truncates, so 9,999 ms already shows 00:09 and the last 999 ms show
        // 00:00. For 3,725,000 ms the total is 3725 s: HH_MM_SS gives 01:02:05, MM_SS gives 02:05
        // with the hour dropped, and SS gives 3725.
        val totalSeconds = ms / 1000
        val seconds = totalSeconds % 60
        val minutes = (totalSeconds / 60) % 60
        val hours = totalSeconds / 3600

        return when (timeFormat) {
            TimeFormat.SS -> String.format("%d", totalSeconds)
            TimeFormat.MM_SS -> String.format("%02d:%02d", minutes, seconds)
            TimeFormat.HH_MM_SS -> String.format("%02d:%02d:%02d", hours, minutes, seconds)
        }
    }
}
