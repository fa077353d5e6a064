/*
 * Shows an elapsed-time label with a blinking dot, or a fixed status label, depending on which
 * states have been added. Two coroutines on the main thread do the work: one recomputes elapsed
 * time from the wall clock, and one toggles the dot's alpha. Both run under one SupervisorJob and
 * stop when isRunning is cleared or their job is cancelled. Callers add states with addState and
 * then call updateViewStatus, which acts on the highest-priority state. removeState stops the
 * count for the recording state and hides the view once no state remains.
 */
package com.brisalor.robot.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.brisalor.robot.R
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class RecordingTimerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    /**
     * A SupervisorJob parent lets onDetachedFromWindow cancel every child while the scope stays
     * usable for later launches.
     */
    private val viewJob: CompletableJob = SupervisorJob()
    private val scope = CoroutineScope(Dispatchers.Main + viewJob)
    private var tickerJob: Job? = null
    private var dotBlinkJob: Job? = null

    private val timeText: TextView
    private val dot: ImageView

    /**
     * Both loops check this flag on each pass, so clearing it in stopInternal ends them even
     * before cancellation takes effect.
     */
    private var isRunning = false


    init {
        LayoutInflater.from(context).inflate(R.layout.view_recording_timer, this, true)
        timeText = findViewById(R.id.tv_video_status)
        dot = findViewById(R.id.iv)
    }


    private var elapsedMs = 0L
    /** 当前已添加的状态集合 */
    private val activeStates = mutableSetOf<MultiState>()

    /**
     * Only a positive value caps the count; zero or a negative value means no limit.
     */
    var maxDurationMs: Long = 0 // 0 = unlimited

    /** 供测试或需要去做别的保护逻辑可以读取当前已经计时的数据 */
    fun getElapsedMs(): Long = elapsedMs


    /** Start or resume recording timer from optional initial offset */
    fun start(fromMs: Long = 0L) {
        // Cancels any earlier ticker and blink first, so calling start twice never leaves two
        // loops writing elapsedMs.
        stopInternal()
        elapsedMs = maxOf(0L, fromMs)
        isRunning = true
        startTicker()
        startDotBlink()
        updateTextView()
        visibility = View.VISIBLE
    }

    /** Stop and hide */
    fun stop() {
        activeStates.clear() // 移除所有状态
        stopInternal()
        elapsedMs = 0L
        updateTextView()
        visibility = View.GONE
    }

    /** 添加一个状态 */
    fun addState(state: MultiState) {
        activeStates.add(state)
    }

    /** 移除一个状态，没有剩余状态时停止并隐藏 */
    fun removeState(state: MultiState) {
        // Removing the recording state stops the count and zeroes it even if another state
        // remains, but the label is not redrawn here.
        if (state == MultiState.STATE_REC) {
            stopInternal()
            elapsedMs = 0L
        }
        activeStates.remove(state)
        if(activeStates.isEmpty()) stop()
    }

    /** Pause without resetting */
    private fun stopInternal() {
        isRunning = false
        tickerJob?.cancel()
        dotBlinkJob?.cancel()
        tickerJob = null
        dotBlinkJob = null
    }

    private fun updateTextView() {
        timeText.text = formatTime(elapsedMs)
    }

    /** Updates the elapsed time every 200ms, stops automatically at max */
    private fun startTicker() {
        // Counting from the wall clock minus the stored offset resumes correctly. With elapsedMs
        // at 5000, startTime is now minus 5000, so the first tick shows about 00:00:05. Late
        // delays do not add drift.
        val startTime = System.currentTimeMillis() - elapsedMs
        tickerJob = scope.launch {
            var lastSecond = elapsedMs / 1000
            while (coroutineContext.isActive && isRunning) {
                elapsedMs = System.currentTimeMillis() - startTime

                // With a max of 60000 and a computed 60180, the label shows 00:01:00 and both the
                // ticker and the blink stop.
                if (maxDurationMs > 0 && elapsedMs >= maxDurationMs) {
                    elapsedMs = maxDurationMs
                    updateTextView()
                    stopInternal() // cancel timer at max limit
                    break
                }

                updateTextView()

                val sec = elapsedMs / 1000
                if (sec != lastSecond) {
                    lastSecond = sec
                }
                // A 200 ms step keeps the label within a fifth of a second of each second
                // boundary.
                delay(200)
            }
        }
    }


    /** Blink red dot every 0.5s on, 0.5s off */
    private fun startDotBlink() {
        dotBlinkJob = scope.launch {
            while (coroutineContext.isActive && isRunning) {
                dot.alpha = 1f; delay(500)
                dot.alpha = 0.2f; delay(500)
            }
        }
    }

    private fun formatTime(ms: Long): String {
        // Truncating division means 3725999 ms gives 3725 s, shown as 01:02:05. Hours are not
        // limited to two digits.
        val totalSecs = (ms / 1000).coerceAtLeast(0)
        val h = totalSecs / 3600
        val m = (totalSecs % 3600) / 60
        val s = totalSecs % 60
        return String.format("%02d:%02d:%02d", h, m, s)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Detaching cancels the loops but leaves isRunning set, so reattaching restarts them from
        // the stored elapsedMs.
        if (isRunning && tickerJob?.isActive != true) {
            startTicker()
            startDotBlink()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // cancelChildren keeps viewJob itself active, so onAttachedToWindow can still launch in
        // the same scope.
        viewJob.cancelChildren()
    }


    // ---------------- 状态机相关代码 ----------------
    fun updateViewStatus() {
        // With no states the view is left as it is, including its visibility.
        if (activeStates.isEmpty()) return

        visibility = View.VISIBLE
        // 只取优先级最高的状态
        when (activeStates.maxByOrNull { it.priority }!!) {
            MultiState.STATE_REC -> {
                dot.setImageResource(R.mipmap.ic_record_status)
                // Each call that picks the recording state restarts the count from zero.
                start() // 开始计时
            }

            MultiState.STATE_TALK -> {
                // Full opacity is restored because a blink loop may have left the dot dimmed.
                dot.alpha=1f
                dot.setImageResource(R.mipmap.ic_talk_status)
                timeText.text = "通话中"
            }

            MultiState.STATE_GUA -> {
                dot.alpha=1f
                dot.setImageDrawable(ContextCompat.getDrawable(context,R.drawable.bg_circle_10_75ffa8)!!)
                timeText.text = "宝宝看护中"
            }

            else -> {}
        }
    }

    fun getCurrentStates(): Set<MultiState> {
        // Returns a copy, so callers cannot change the internal set.
        return activeStates.toSet()
    }

}
