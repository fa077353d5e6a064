/*
 * Keeps each LottieAnimationView bound to one LottieState, and reloads the animation file only
 * when the target state changes or the view has lost its drawable. One shared map, keyed by the
 * view's identity hash, records the last state applied. load and playWithTailLoop write to it and
 * reset removes from it. resume, ensureVisible and ensurePlaying read it to choose between a cheap
 * replay and a full load. playWithTailLoop waits for the composition to load, plays it once from
 * frame 0, then loops from a later frame.
 */
package com.brisalor.robot.utils.lottie

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieDrawable
import com.airbnb.lottie.RenderMode

object LocalLottieLoader {
    /**
     * Entries are keyed by identity, not by view id, so two views sharing a resource id get
     * separate entries; an entry stays until reset is called for that view.
     */
    private val viewStateMap = mutableMapOf<Int, LottieState>()

    /** 用状态机模式加载 Lottie 动画（适用于可复用的长期动画，如 LOADING、AGENT_HEAD） */
    fun load(
        lottieView: LottieAnimationView,
        state: LottieState,
        autoPlay: Boolean = true
    ) {
        val viewId = System.identityHashCode(lottieView)
        val currentState = viewStateMap[viewId]

        // 判断是否需要重新加载：
        // 1. 如果当前状态与目标状态不同，必须重新加载
        // 2. 如果状态相同，但 Drawable 丢失（ImageView 被复用/清理），也需要重新加载
        val isFrameLost = lottieView.drawable == null
        // For example, calling load(view, LOADING) twice on a view that still has its drawable
        // takes the else branch the second time, which only restarts playback if it has stopped.
        if (currentState != state || isFrameLost) {
            viewStateMap[viewId] = state
            // Drop a pending tail-loop start from an earlier playback before switching files; the
            // caller's own animator listeners stay.
            lottieView.removeAllLottieOnCompositionLoadedListener()
            lottieView.cancelAnimation()
            lottieView.progress = 0f
            lottieView.setAnimation(state.fileName)
            // An empty images string becomes null, so LOADING, whose images is "", gets no image
            // folder rather than an empty path.
            lottieView.setImageAssetsFolder(state.images.takeIf { it.isNotEmpty() })
            // States with loop = false, such as AGENT_END, play exactly once.
            lottieView.repeatCount = if (state.loop) LottieDrawable.INFINITE else 0
            lottieView.renderMode = RenderMode.AUTOMATIC

            if (autoPlay) lottieView.playAnimation()
        } else if (autoPlay && !lottieView.isAnimating) {
            // 状态和资源都正常，如果是停止状态，仅恢复播放
            lottieView.playAnimation()
        }
    }

    /** 完整重置某个 LottieAnimationView */
    fun reset(lottieView: LottieAnimationView) {
        val viewId = System.identityHashCode(lottieView)
        viewStateMap.remove(viewId)
        lottieView.removeAllAnimatorListeners()
        lottieView.removeAllLottieOnCompositionLoadedListener()
        lottieView.cancelAnimation()
        lottieView.clearAnimation()
        lottieView.repeatCount = 0
        lottieView.progress = 0f
        // Clearing the drawable makes the next load or ensure call see a lost frame and fully
        // reload, even though the map entry has already been removed.
        lottieView.setImageDrawable(null)
        lottieView.setImageAssetsFolder(null)
    }

    fun pause(lottieView: LottieAnimationView) {
        if (lottieView.isAnimating) lottieView.pauseAnimation()
    }

    fun resume(lottieView: LottieAnimationView) {
        val viewId = System.identityHashCode(lottieView)
        val state = viewStateMap[viewId]

        // 如果之前没配置过资源（state == null），则不处理；
        // 如果当前 View 没有 Drawable（可能复用被清空了），走 load 全量加载
        if (state != null && lottieView.drawable != null) {
            if (!lottieView.isAnimating) {
                lottieView.playAnimation()
            }
        } else if (state != null) {
            load(lottieView, state, true)
        }
    }

    /**
     * 轻量确保可见：仅当状态变更或视图未绑定时才执行完整 load(autoPlay=true)。
     *
     * 适合"同一状态反复调用"的场景。
     */
    fun ensureVisible(
        lottieView: LottieAnimationView,
        state: LottieState
    ) {
        val viewId = System.identityHashCode(lottieView)
        val currentState = viewStateMap[viewId]
        // Skips only when both the recorded state and the drawable match; any other case falls
        // through to a full load with autoPlay.
        if (currentState == state && lottieView.drawable != null) {
            return  // 已就绪，不需要 load
        }
        load(lottieView, state, autoPlay = true)
    }

    fun ensurePlaying(
        lottieView: LottieAnimationView,
        state: LottieState
    ) {
        // Unlike ensureVisible, this also forces visibility and re-applies repeatCount before
        // resuming, so a repeat count changed elsewhere is restored without reloading the file.
        lottieView.visibility = View.VISIBLE

        val viewId = System.identityHashCode(lottieView)
        val currentState = viewStateMap[viewId]

        if (currentState == state && lottieView.drawable != null) {
            lottieView.repeatCount = if (state.loop) LottieDrawable.INFINITE else 0
            if (!lottieView.isAnimating) {
                lottieView.playAnimation()
            }
            return
        }

        load(lottieView, state, autoPlay = true)
    }

    fun stop(lottieView: LottieAnimationView) {
        lottieView.cancelAnimation()
        lottieView.progress = 0f
    }

    /**
     * 入场动画播完后接入尾部循环。
     *
     * 内部会先调用 [cancelAnimation] 并清除之前挂载的 animator / composition listener,
     * 避免重复挂载导致回调重复触发.
     */
    fun playWithTailLoop(lottieView: LottieAnimationView, state: LottieState) {
        // States with no tailLoopStartFrame, for example LOADING, throw IllegalStateException here
        // instead of playing.
        val startFrame = state.tailLoopStartFrame
            ?: error("LottieState.${state.name} 未配置 tailLoopStartFrame")

        playWithTailLoop(lottieView, state, startFrame)
    }

    fun playWithTailLoop(
        lottieView: LottieAnimationView,
        state: LottieState,
        tailLoopStartFrame: Int
    ) {
        val viewId = System.identityHashCode(lottieView)

        // The state is recorded without comparing it to the current one, so every call reloads the
        // file and restarts from frame 0.
        viewStateMap[viewId] = state

        // Remove listeners left over from a previous playback so onAnimationEnd
        // callbacks don't accumulate.
        lottieView.cancelAnimation()
        lottieView.removeAllAnimatorListeners()
        lottieView.removeAllLottieOnCompositionLoadedListener()
        lottieView.progress = 0f
        lottieView.setAnimation(state.fileName)
        lottieView.setImageAssetsFolder(state.images.takeIf { it.isNotEmpty() })
        lottieView.renderMode = RenderMode.AUTOMATIC
        lottieView.repeatCount = 0
        // Playback starts only inside this callback. The callback removes every composition
        // listener first, so a later composition load cannot start a second tail loop.
        lottieView.addLottieOnCompositionLoadedListener { composition ->
            lottieView.removeAllLottieOnCompositionLoadedListener()
            startTailLoopPlayback(
                lottieView = lottieView,
                composition = composition,
                tailLoopStartFrame = tailLoopStartFrame
            )
        }
    }

    /**
     * Starts tail-loop playback after the composition has loaded.
     * IMPORTANT:
     * Loop start frame must be validated against loaded composition,
     * not from static LottieState config.
     */
    private fun startTailLoopPlayback(
        lottieView: LottieAnimationView,
        composition: LottieComposition,
        tailLoopStartFrame: Int
    ) {
        val maxFrame = composition.endFrame.toInt()
        // Example: with tailLoopStartFrame 4 and an endFrame of 60, the loop runs over frames
        // 4..60; a start of 80 would be clamped to 60.
        val loopStartFrame = tailLoopStartFrame.coerceIn(0, maxFrame)

        // The first pass covers the full range, which also clears a narrowed range left by an
        // earlier tail loop on the same view.
        lottieView.setMinAndMaxFrame(0, maxFrame)

        lottieView.addAnimatorListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                lottieView.removeAnimatorListener(this)
                // Reached after the single pass, because repeatCount is 0. The listener removes
                // itself first so that the endless loop it starts does not re-trigger it.
                lottieView.setMinAndMaxFrame(loopStartFrame, maxFrame)
                lottieView.repeatCount = LottieDrawable.INFINITE
                lottieView.playAnimation()
            }
        })

        lottieView.playAnimation()
    }
}
