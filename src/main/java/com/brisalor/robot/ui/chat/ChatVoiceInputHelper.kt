/*
 * Turns a hold-to-talk button into voice input. The mode toggle swaps the text field for the
 * button. A press checks the microphone permission, then starts a `VoiceAsrEngine` and shows an
 * overlay. Dragging up past a threshold switches to cancel mode, and releasing either stops or
 * cancels the engine. Engine callbacks send the final text or show errors, and the shared
 * `isRecording` flag gates the touch handlers, the callbacks and a 50 ms coroutine that animates
 * four level bars from the latest audio level. Call `attach` once to wire the listeners, and
 * `release` when done.
 */
package com.brisalor.robot.ui.chat

import android.Manifest
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LifecycleCoroutineScope
import com.brisalor.robot.R
import com.brisalor.robot.databinding.ActivityChatBinding
import com.brisalor.robot.utils.KeyboardManager
import com.brisalor.robot.utils.PermissionRequester
import com.brisalor.robot.utils.PermissionResult
import com.brisalor.robot.utils.svc.VoiceAsrEngine
import com.brisalor.robot.view.ToastUtils
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.math.sin

class ChatVoiceInputHelper(
    private val activity: AppCompatActivity,
    private val binding: ActivityChatBinding,
    private val permissionRequester: PermissionRequester,
    private val lifecycleScope: LifecycleCoroutineScope,
    private val onSendText: (String) -> Unit,
    private val onVoiceModeChanged: () -> Unit
) {
    companion object {
        /**
         * Distance in raw screen pixels the finger must travel upward from the press point before
         * release cancels instead of sending.
         */
        private const val MOVE_UP_CANCEL_THRESHOLD = 150f
    }

    /**
     * Per-bar phase offset, speed multiplier and current smoothed height scale, indexed in the
     * same order as wave1 to wave4.
     */
    private val waveBarPhases = floatArrayOf(0f, 0.9f, 1.8f, 2.7f)
    private val waveBarSpeeds = floatArrayOf(1.0f, 1.18f, 0.92f, 1.25f)
    private val waveBarCurrentScales = floatArrayOf(1f, 1f, 1f, 1f)
    /**
     * 24dp rounded to the nearest pixel, for example density 2.75 gives 66.5, which truncates to
     * 66.
     */
    private val waveBarBaseHeightPx: Int by lazy {
        (activity.resources.displayMetrics.density * 24f + 0.5f).toInt()
    }

    var isVoiceMode: Boolean = false
        private set

    private var voiceEngine: VoiceAsrEngine? = null
    private var isRecording: Boolean = false
    private var willCancelByMoveUp: Boolean = false
    private var holdTalkDownY: Float = 0f
    private var lastVoiceLevel: Float = 0f
    private var wavePhase: Float = 0f
    private var waveUpdateJob: Job? = null

    fun attach() {
        binding.imgInputMode.setOnClickListener { toggleVoiceMode() }
        binding.btnHoldTalk.setOnTouchListener { _, event ->
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    handleHoldTalkDown(event.rawX, event.rawY)
                    true
                }
                MotionEvent.ACTION_MOVE -> {
                    if (isRecording) {
                        binding.voiceBottomGlow.updatePressPoint(event.rawX, event.rawY)
                        // Raw Y shrinks going up, so down at 1000 and now at 820 gives 180, which
                        // is over 150 and means cancel.
                        val moveUp = holdTalkDownY - event.rawY > MOVE_UP_CANCEL_THRESHOLD
                        // The hint and glow are only touched when the cancel state actually flips,
                        // not on every move event.
                        if (moveUp != willCancelByMoveUp) {
                            willCancelByMoveUp = moveUp
                            updateVoiceHint(moveUp)
                        }
                    }
                    true
                }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    handleHoldTalkUp()
                    true
                }
                else -> false
            }
        }
    }

    /**
     * An active recording is cancelled before the engine is released, so nothing is sent after
     * teardown.
     */
    fun release() {
        if (isRecording) {
            voiceEngine?.cancel()
            stopVoiceUi()
        }
        voiceEngine?.release()
        voiceEngine = null
    }

    private fun toggleVoiceMode() {
        isVoiceMode = !isVoiceMode
        if (isVoiceMode) {
            KeyboardManager.hideAndClearFocus(activity, binding.rootLayout)
            binding.editText.visibility = View.INVISIBLE
            binding.btnHoldTalk.visibility = View.VISIBLE
            binding.imgInputMode.setImageResource(R.mipmap.ic_wenzi_input)
        } else {
            binding.editText.visibility = View.VISIBLE
            binding.btnHoldTalk.visibility = View.GONE
            binding.imgInputMode.setImageResource(R.mipmap.ic_yuyin_input)
        }
        onVoiceModeChanged()
    }

    private fun handleHoldTalkDown(rawX: Float, rawY: Float) {
        // Without the permission, the press only triggers a request and returns, so a grant does
        // not start recording and the user must press again.
        if (!permissionRequester.hasPermissions(activity, Manifest.permission.RECORD_AUDIO)) {
            permissionRequester.request(Manifest.permission.RECORD_AUDIO) { result ->
                if (result !is PermissionResult.Granted) {
                    ToastUtils.show(activity, "麦克风权限未授予，无法语音输入")
                }
            }
            return
        }
        // Ignores a second down while a recording is already running.
        if (isRecording) return
        holdTalkDownY = rawY
        willCancelByMoveUp = false
        startVoiceRecording(rawX, rawY)
    }

    private fun handleHoldTalkUp() {
        if (!isRecording) return
        // Read before `stopVoiceUi`, which resets `willCancelByMoveUp` to false.
        val shouldCancel = willCancelByMoveUp
        stopVoiceUi()
        if (shouldCancel) {
            voiceEngine?.cancel()
        } else {
            voiceEngine?.stop()
        }
    }

    private fun startVoiceRecording(rawX: Float, rawY: Float) {
        // The engine is created on the first press and reused for later ones until `release`
        // clears it.
        if (voiceEngine == null) {
            voiceEngine = VoiceAsrEngine(
                activity.applicationContext,
                object : VoiceAsrEngine.Callback {
                    override fun onFinalText(text: String) {
                        // This and `onError` may follow a stop that already hid the UI, and
                        // `stopVoiceUi` then returns early. Blank results are dropped.
                        stopVoiceUi()
                        if (text.isNotBlank()) onSendText(text)
                    }

                    override fun onError(message: String) {
                        stopVoiceUi()
                        ToastUtils.show(activity, message)
                    }

                    override fun onConnectionStateChanged(connected: Boolean) {
                        // Connection changes after the press ends are ignored, so they don't
                        // overwrite the idle hint.
                        if (!isRecording) return
                        binding.tvVoiceHint.text = if (connected) {
                            if (willCancelByMoveUp) "松手取消" else "松手发送，上移取消"
                        } else {
                            "网络中断，录音将在恢复后续传"
                        }
                    }

                    override fun onAudioLevel(level: Float) {
                        if (isRecording) lastVoiceLevel = level
                    }
                }
            )
        }
        // Set before the overlay and loop start, because the wave loop and `onAudioLevel` both
        // check it.
        isRecording = true
        binding.btnHoldTalk.text = "松开 发送"
        showVoiceOverlay(rawX, rawY)
        voiceEngine?.start()
    }

    private fun showVoiceOverlay(rawX: Float, rawY: Float) {
        lastVoiceLevel = 0f
        wavePhase = 0f
        updateVoiceHint(false)
        binding.voiceOverlay.visibility = View.VISIBLE
        binding.voiceBottomGlow.updatePressPoint(rawX, rawY)
        resetWaveBars()
        // Runs after the overlay is visible and the bars are reset.
        binding.voiceBottomGlow.captureBackdrop(binding.rootLayout, binding.voiceOverlay)
        startWaveLevelLoop()
    }

    private fun stopVoiceUi() {
        // Makes repeated calls, from touch up and then from engine callbacks, harmless.
        if (!isRecording && binding.voiceOverlay.visibility != View.VISIBLE) return
        isRecording = false
        willCancelByMoveUp = false
        lastVoiceLevel = 0f
        wavePhase = 0f
        waveUpdateJob?.cancel()
        waveUpdateJob = null
        binding.voiceOverlay.visibility = View.GONE
        binding.voiceBottomGlow.isCancelMode = false
        binding.voiceBottomGlow.clearPressPoint()
        binding.voiceBottomGlow.releaseBackdrop()
        binding.btnHoldTalk.text = "按住说话"
        resetWaveBars()
    }

    private fun updateVoiceHint(cancel: Boolean) {
        binding.tvVoiceHint.text = if (cancel) "松手取消" else "松手发送，上移取消"
        binding.voiceBottomGlow.isCancelMode = cancel
    }

    private fun startWaveLevelLoop() {
        // Cancels any previous loop so that only one animates the bars.
        waveUpdateJob?.cancel()
        waveUpdateJob = lifecycleScope.launch {
            // Exits within one 50 ms tick after `isRecording` turns false.
            while (isRecording) {
                updateWaveBars(lastVoiceLevel)
                delay(50)
            }
        }
    }

    private fun resetWaveBars() {
        waveBarCurrentScales.fill(1f)
        listOf(binding.wave1, binding.wave2, binding.wave3, binding.wave4).forEach { bar ->
            setWaveBarHeight(bar, waveBarBaseHeightPx)
        }
    }

    private fun setWaveBarHeight(bar: View, heightPx: Int) {
        val lp = bar.layoutParams ?: return
        // Skips reassigning layout params when the height is unchanged, which avoids a needless
        // layout pass.
        if (lp.height == heightPx) return
        lp.height = heightPx
        bar.layoutParams = lp
    }

    private fun updateWaveBars(level: Float) {
        wavePhase += 0.42f
        // Levels under 0.06 count as silence, so background noise doesn't move the bars.
        val activeLevel = if (level < 0.06f) 0f else level
        val bars = listOf(binding.wave1, binding.wave2, binding.wave3, binding.wave4)
        val baseHeight = waveBarBaseHeightPx

        bars.forEachIndexed { i, bar ->
            if (activeLevel <= 0f) {
                // In silence each bar eases 35% of the way back to scale 1 per tick, for example
                // 1.5 becomes 1.325.
                waveBarCurrentScales[i] += (1f - waveBarCurrentScales[i]) * 0.35f
            } else {
                val phase = wavePhase * waveBarSpeeds[i] + waveBarPhases[i]
                val oscillation = sin(phase)
                // At level 0.5 the amplitude is 0.69, so a sine of 1 gives a target of 1.69, which
                // is clamped to 1.65. From 1 the bar then moves 62% of the way, to 1.403.
                val amplitude = 0.38f + activeLevel * 0.62f
                val targetScale = 1f + oscillation * amplitude
                waveBarCurrentScales[i] += (targetScale.coerceIn(0.55f, 1.65f) - waveBarCurrentScales[i]) * 0.62f
            }

            // For example 66 × 1.403 gives 92; the height never drops below 1 pixel.
            val heightPx = (baseHeight * waveBarCurrentScales[i]).toInt().coerceAtLeast(1)
            setWaveBarHeight(bar, heightPx)
        }
    }
}
