/*
 * Shows one agent chat reply in a RecyclerView row. The reply's Markdown is parsed into an AST and
 * rendered as native views, and an AI disclaimer appears whenever there is content. While the
 * agent is thinking with no text yet, a rotating "loading" ticker is shown. A Lottie avatar plays
 * only for the last agent message, and a like/dislike/refresh bar appears only when the reply is
 * complete. bind handles full rebinds, updateTextOnly feeds streaming chunks through a 40 ms
 * throttled coroutine, and finish cancels that pipeline before rendering the final text. The last
 * operation-bar inputs are stored so resumeAnimations can restore the bar. The pause, cleanup,
 * reset and release methods tear down progressively more state.
 */
package com.brisalor.robot.view.chatview

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.graphics.Color
import android.util.Log
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.brisalor.robot.R
import com.brisalor.robot.entity.ChatMessage
import com.brisalor.robot.ui.chat.model.ChatViewModel
import com.brisalor.robot.utils.lottie.LocalLottieLoader
import com.brisalor.robot.utils.lottie.LottieState
import com.brisalor.robot.view.chatview.markdown.DocumentNode
import com.brisalor.robot.view.chatview.markdown.MarkdownParser
import com.brisalor.robot.view.chatview.markdown.MarkdownViewRenderer
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Agent 文本消息 ViewHolder
 *
 * 核心架构：
 * - Markdown 使用 AST 直接渲染为原生 View
 * - 使用 viewModel.agent2gFeedback() 进行点赞/点踩反馈
 */
class AgentTextHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    /** 主容器 */
    val rlContent: ConstraintLayout = itemView.findViewById(R.id.rlContent)

    /** 操作区容器（点赞/点踩） */
    val rlOperation: RelativeLayout = itemView.findViewById(R.id.rlOperation)

    /** 滚动文字容器 */
    private val loadingTickerContainer: View = itemView.findViewById(R.id.loadingTickerContainer)

    /** 滚动文字 */
    private val loadingText: TextView = itemView.findViewById(R.id.tvLoadingText)

    /** Agent 头像 */
    private val imgAvatar: LottieAnimationView = itemView.findViewById(R.id.img)

    /** 点赞按钮 */
    private val imgZan: ImageView = itemView.findViewById(R.id.imgZan)

    /** 点踩按钮 */
    private val imgCai: ImageView = itemView.findViewById(R.id.imgCai)

    /** 刷新按钮 */
    val imgRefresh: ImageView = itemView.findViewById(R.id.imgRefresh)

    /** Markdown 内容容器 */
    val contentContainer: LinearLayout = itemView.findViewById(R.id.contentContainer)

    /** AI 免责声明文字 */
    private val tvAiDisclaimer: TextView = itemView.findViewById(R.id.tvAiDisclaimer)

    /** Markdown 渲染器 */
    private val renderer = MarkdownViewRenderer(itemView.context)

    /** 待渲染文本（节流用） */
    private var pendingText: String = ""

    /** 是否已调度渲染 */
    private var isRenderScheduled: Boolean = false

    /** 上次渲染的 AST */
    private var lastAst: DocumentNode? = null

    /** 上次渲染的文本（用于避免重复渲染） */
    private var lastRenderedText: String = ""

    /** 协程 Job */
    private var renderJob: Job? = null

    /** 协程作用域 */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    /** ChatViewModel 引用 */
    private var viewModel: ChatViewModel? = null

    /** 滚动文字协程任务 */
    private var loadingTextJob: Job? = null

    /** 内容淡入动画 */
    private var fadeAnimator: ValueAnimator? = null

    /** 当前滚动的 messageId */
    private var currentLoadingMessageId: String? = null

    /** 保存的状态（用于恢复） */
    private var savedIsLastAgent: Boolean = false
    private var savedIsThinking: Boolean = false
    private var savedIsStreaming: Boolean = false
    private var savedIsStreamResponse: Boolean = false
    /**
     * Callback replayed by restoreOperationBarState. It is replaced on every updateOperationBar
     * call, so a null argument there also clears it here.
     */
    private var savedOnRefreshClick: (() -> Unit)? = null
    /**
     * Read when a like/dislike button is clicked, not when the listener is set. The button
     * therefore uses whatever session id is current at click time.
     */
    private var savedSessionId: String? = null

    /**
     * The animator listener is added once here rather than in bind. addAnimatorListener
     * accumulates listeners, so adding it per bind would stack duplicates on a recycled holder.
     */
    init {
        // 初始化头像为静态帧，并设置免责声明字号
        keepAvatarVisibleAfterPlay()
        showStaticAvatar()
        tvAiDisclaimer.setTextSize(TypedValue.COMPLEX_UNIT_DIP, AI_DISCLAIMER_TEXT_SIZE_DP)
    }

    // ==================== 公开 API ====================

    /**
     * 绑定 AgentText 消息（流式渲染）
     *
     * @param msg AgentText 消息
     * @param viewModel ChatViewModel 引用
     * @param isLastAgent 是否是最后一个 Agent 消息
     * @param onRefreshClick 刷新按钮点击回调
     */
    fun bind(
        msg: ChatMessage.AgentText,
        viewModel: ChatViewModel,
        isLastAgent: Boolean = false,
        onRefreshClick: (() -> Unit)? = null
    ) {
        // Stops the fade, any throttled render job and the ticker loop left from the previous
        // message on this recycled holder. The ticker text and visibility are kept so
        // updateLoadingState can decide whether to continue it.
        cancelAllAnimations()
        updateAvatarPlayback(isLastAgent)
        this.viewModel = viewModel
        savedSessionId = msg.sessionId  // 保存 sessionId

        // 流式加载状态：显示 loadingTickerContainer
        updateLoadingState(msg)

        // 渲染 Markdown（避免重复渲染相同文本）
        if (msg.text.isNotEmpty()) {
            // Skips parsing and the fade when the same text is bound again, for example on a
            // notify with unchanged content. lastRenderedText belongs to the holder, so a
            // different message is compared against whatever this row showed last.
            if (msg.text != lastRenderedText) {
                renderMarkdownSmooth(msg.text, msg.isThinking)
                lastRenderedText = msg.text
            }
        } else {
            // An empty text removes all content views and hides the disclaimer. It also resets
            // lastRenderedText so the next non-empty text always renders.
            clearContent()
            lastRenderedText = ""
        }

        // 操作区：只在消息完成（isThinking=false && !isStreaming）且 isStreamResponse=true 时显示
        updateOperationBar(isLastAgent, msg.isThinking, msg.isStreaming, msg.isStreamResponse, onRefreshClick)
    }

    /**
     * 流式更新文本（仅内容）
     */
    fun updateTextOnly(
        text: String,
        isLastAgent: Boolean = false,
        isStreaming: Boolean = true,
        isThinking: Boolean = true,
        isStreamResponse: Boolean = false,
        onRefreshClick: (() -> Unit)? = null
    ) {
        updateAvatarPlayback(isLastAgent)
        // An empty chunk leaves content, ticker and operation bar untouched. Only the avatar state
        // is updated.
        if (text.isEmpty()) return

        // The first non-empty chunk hides and clears the ticker, because real text has arrived.
        stopLoadingTextAnimation()
        // 更新操作区状态
        updateOperationBar(isLastAgent, isThinking, isStreaming, isStreamResponse, onRefreshClick)
        scheduleIncrementalRender(text)
    }

    /**
     * 流式完成 - 显示最终版本
     */
    fun finish(
        text: String,
        viewModel: ChatViewModel,
        isLastAgent: Boolean = false,
        isStreamResponse: Boolean = false,
        onRefreshClick: (() -> Unit)? = null,
        sessionId: String? = null
    ) {
        // Cancelling stops a pending throttled render from overwriting the final content. The
        // cancelled job never reaches its own flag reset, so isRenderScheduled is cleared here;
        // otherwise later updateTextOnly calls could never schedule again.
        renderJob?.cancel()
        isRenderScheduled = false
        this.viewModel = viewModel
        // A null sessionId keeps the one saved from bind.
        if (sessionId != null) savedSessionId = sessionId  // 保存 sessionId
        updateAvatarPlayback(isLastAgent)

        // An empty final text leaves whatever the stream last rendered on screen.
        if (text.isNotEmpty()) {
            stopLoadingTextAnimation()
            renderMarkdownSmooth(text, isStreaming = false)
            lastRenderedText = text
        }

        // 完成时显示操作区（isThinking=false && isStreaming=false）
        updateOperationBar(isLastAgent, false, false, isStreamResponse, onRefreshClick)
    }

    /**
     * 更新操作区状态（用于 updateOperationBar 独立更新）
     */
    fun updateOperationBarOnly(
        isLastAgent: Boolean,
        isStreaming: Boolean,
        isThinking: Boolean,
        isStreamResponse: Boolean,
        onRefreshClick: (() -> Unit)? = null
    ) {
        updateAvatarPlayback(isLastAgent)
        updateOperationBar(isLastAgent, isThinking, isStreaming, isStreamResponse, onRefreshClick)
    }

    /**
     * 更新操作区显示状态
     * 显示条件：isLastAgent=true && isStreamResponse=true && isThinking=false && isStreaming=false
     */
    private fun updateOperationBar(
        isLastAgent: Boolean,
        isThinking: Boolean,
        isStreaming: Boolean,
        isStreamResponse: Boolean,
        onRefreshClick: (() -> Unit)? = null
    ) {
        // 保存状态
        savedIsLastAgent = isLastAgent
        savedIsThinking = isThinking
        savedIsStreaming = isStreaming
        savedIsStreamResponse = isStreamResponse
        savedOnRefreshClick = onRefreshClick

        // 重新计算：是否显示操作区
        val shouldShowOperation = isLastAgent && isStreamResponse && !isThinking && !isStreaming

        // Example: isLastAgent=true, isStreamResponse=true, isThinking=false, isStreaming=true
        // gives GONE. The bar shows only when all four conditions hold.
        rlOperation.visibility = if (shouldShowOperation) View.VISIBLE else View.GONE

        // 设置点击监听
        setupOperationClickListeners(onRefreshClick)
    }

    /**
     * 恢复操作区状态（resume 时调用）
     */
    private fun restoreOperationBarState() {
        // Same rule as updateOperationBar, applied to the saved values because resume has no fresh
        // message state.
        val shouldShow = savedIsLastAgent && savedIsStreamResponse && !savedIsThinking && !savedIsStreaming
        rlOperation.visibility = if (shouldShow) View.VISIBLE else View.GONE
        setupOperationClickListeners(savedOnRefreshClick)
    }

    /**
     * 设置操作区点击监听器
     */
    private fun setupOperationClickListeners(onRefreshClick: (() -> Unit)?) {
        // 点赞按钮 - 直接使用 ChatViewModel.agent2gFeedback
        imgZan.setOnClickListener {
            // Clicks do nothing while no session id is saved. They also do nothing when viewModel
            // is null, as it is after reset.
            val sessionId = savedSessionId ?: return@setOnClickListener
            viewModel?.agent2gFeedback(sessionId, FEEDBACK_LIKE)
        }

        // 点踩按钮 - 直接使用 ChatViewModel.agent2gFeedback
        imgCai.setOnClickListener {
            val sessionId = savedSessionId ?: return@setOnClickListener
            viewModel?.agent2gFeedback(sessionId, FEEDBACK_DISLIKE)
        }

        // 刷新按钮
        imgRefresh.setOnClickListener {
            // Uses the callback captured when the listeners were last set, not savedOnRefreshClick
            // read at click time.
            onRefreshClick?.invoke()
        }
    }

    companion object {
        private const val FEEDBACK_LIKE = "like"
        private const val FEEDBACK_DISLIKE = "dislike"
        private const val AGENT_AVATAR_VISIBLE_PROGRESS = 0f
        private const val LOADING_TEXT_SWITCH_INTERVAL_MS = 3000L
        private const val LOADING_TEXT_ANIM_DURATION_MS = 220L
        private const val MARKDOWN_LINE_SPACING_MULTIPLIER = 1.5f
        private const val AI_DISCLAIMER_TEXT_SIZE_DP = 14f

        /**
         * Eight entries, so lastIndex is 7. Each step waits 3000 ms and then runs two 220 ms
         * animation halves, so reaching the final entry takes about 7 × 3440 = 24080 ms.
         */
        private val LOADING_TEXTS = listOf(
            "正在理解用户意图",
            "正在思考",
            "调取历史对话记录",
            "正在思考",
            "搜索相关资料",
            "正在思考",
            "总结答案",
            "思考已完成"
        )
    }

    // ==================== 内部：调度 & 渲染 ====================

    /**
     * 调度增量渲染（流式时使用，节流 40ms）
     */
    private fun scheduleIncrementalRender(text: String) {
        pendingText = text

        // Only one render is pending at a time. Updates arriving while it waits or parses only
        // replace pendingText, and the latest text is rendered when it runs. Example: chunks at
        // 0, 10 and 20ms give a single render at about 40ms, using the third text.
        if (isRenderScheduled) return
        // The flag is set before launch so calls arriving during the 40 ms delay or the parse only
        // update pendingText.
        isRenderScheduled = true
        renderJob = scope.launch {
            delay(40)  // 节流 40ms
            // Read after the delay so the newest chunk received during the wait is the one parsed.
            val latestText = pendingText

            try {
                // 解析 AST（在后台线程）
                val newAst = withContext(Dispatchers.Default) {
                    // A fresh parser is created for each parse, so no parser state is shared
                    // between the background parse and the main-thread parse in
                    // renderMarkdownSmooth.
                    val parser = MarkdownParser()
                    parser.parse(latestText)
                }

                // A final render or rebind may have cancelled this job while parsing ran on
                // Default. This check keeps an outdated AST from replacing the views.
                ensureActive()

                // 直接渲染（无 diff，直接替换）
                renderAstImmediate(newAst)
                lastAst = newAst

            } catch (e: CancellationException) {
                // Rethrown so that cancelling this job for a final render or rebind stops it
                // quietly. Otherwise the catch below would swallow the cancellation and overwrite
                // the newer content with stale plain text.
                throw e
            } catch (e: Throwable) {
                Log.e("AgentTextHolder", "incremental render failed", e)
                // Any parse or render error falls back to showing the raw text, so streaming never
                // leaves the row blank.
                showPlainText(latestText)
            }
            // If text changed while the parse ran, a follow-up render is scheduled. Example: "Hel"
            // is being parsed when "Hello" arrives, so after "Hel" renders, a new 40 ms cycle
            // renders "Hello".
            isRenderScheduled = false
            if (pendingText != latestText) scheduleIncrementalRender(pendingText)
        }
    }

    /**
     * 显示纯文本（fallback）
     */
    private fun showPlainText(text: String) {
        // Replaces any rendered Markdown. The fallback is never shown alongside it.
        contentContainer.removeAllViews()
        val textView = TextView(itemView.context).apply {
            setText(text)
            setTextColor(Color.BLACK)
            textSize = 15f
            // Uses the same 1.5 line-spacing multiplier named for Markdown, keeping the fallback
            // close to rendered text.
            setLineSpacing(0f, MARKDOWN_LINE_SPACING_MULTIPLIER)
            setIncludeFontPadding(false)
        }
        contentContainer.addView(textView)
        syncAiDisclaimerVisibility()
    }

    /**
     * 平滑渲染 Markdown（带淡入动画）
     */
    private fun renderMarkdownSmooth(text: String, isStreaming: Boolean) {
        // 解析 Markdown 为 AST
        val parser = MarkdownParser()
        // Unlike the incremental path, this parse runs synchronously on the calling thread.
        val newAst = parser.parse(text)

        // 渐入动画时长（流式时更快）
        val animDuration = if (isStreaming) 60L else 120L
        // Streaming fades from 0.95 to 1 over 60 ms for a barely visible step. A final render
        // fades from 0.9 to 1 over 120 ms.
        val alphaFrom = if (isStreaming) 0.95f else 0.9f

        // 更新内容并平滑过渡
        contentContainer.alpha = alphaFrom
        // Alpha drops immediately, but the view swap and fade run in a posted runnable on the next
        // main-loop pass.
        contentContainer.post {
            renderAstImmediate(newAst)
            animateFadeIn(alphaFrom, animDuration)
        }

        // Set right away, before the posted runnable has actually replaced the views.
        lastAst = newAst
    }

    /**
     * 立即渲染 AST（无节流，直接替换）
     */
    private fun renderAstImmediate(ast: DocumentNode) {
        // Each render discards the old view tree entirely; there is no diffing against lastAst.
        contentContainer.removeAllViews()
        val viewTree = renderer.render(ast)
        contentContainer.addView(viewTree)
        syncAiDisclaimerVisibility()
    }

    /**
     * 清空内容
     */
    private fun clearContent() {
        contentContainer.removeAllViews()
        lastAst = null
        lastRenderedText = ""
        syncAiDisclaimerVisibility()
    }

    private fun syncAiDisclaimerVisibility() {
        // The disclaimer follows content presence: any child, including the plain-text fallback,
        // makes it visible.
        tvAiDisclaimer.visibility = if (contentContainer.childCount > 0) View.VISIBLE else View.GONE
    }

    // ==================== 内部：头像 ====================

    private fun updateAvatarPlayback(isLastAgent: Boolean) {
        // Only the last agent message animates; every other row shows the static first frame.
        if (isLastAgent) {
            playAvatar()
        } else {
            showStaticAvatar()
        }
    }

    /**
     * 播放头像动画
     */
    private fun playAvatar() {
        // ensurePlaying is used instead of load, so repeated calls during streaming do not restart
        // the animation.
        LocalLottieLoader.ensurePlaying(imgAvatar, LottieState.AGENT_LOADING)
    }

    /**
     * 显示静态头像（暂停动画）
     */
    private fun showStaticAvatar() {
        imgAvatar.visibility = View.VISIBLE
        LocalLottieLoader.load(imgAvatar, LottieState.AGENT_LOADING, false)
        LocalLottieLoader.pause(imgAvatar)
        // Progress 0 pins the avatar to its first frame after loading without autoplay and
        // pausing.
        imgAvatar.progress = AGENT_AVATAR_VISIBLE_PROGRESS
    }

    /**
     * 播放结束后保留当前帧
     */
    private fun keepAvatarVisibleAfterPlay() {
        imgAvatar.addAnimatorListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                imgAvatar.visibility = View.VISIBLE
                imgAvatar.progress = AGENT_AVATAR_VISIBLE_PROGRESS
            }
        })
    }

    // ==================== 内部：滚动文字 ====================

    /**
     * 更新加载状态（滚动文字）
     */
    private fun updateLoadingState(msg: ChatMessage.AgentText) {
        // 思考中 + 无文本时显示滚动文字
        if (msg.text.isEmpty() && msg.isThinking) {
            // The ticker resets only for a different message id. Rebinding the same thinking
            // message continues from its current entry instead of starting over.
            val needResetAnimation = currentLoadingMessageId != msg.id
            currentLoadingMessageId = msg.id
            startLoadingTextAnimation(resetIfNotStarted = needResetAnimation)
        } else {
            // Any text or a finished thinking state hides and clears the ticker.
            currentLoadingMessageId = null
            stopLoadingTextAnimation()
        }
    }

    /**
     * 启动滚动文字动画
     */
    private fun startLoadingTextAnimation(resetIfNotStarted: Boolean = false) {
        if (resetIfNotStarted) {
            stopLoadingTextAnimation(clearContent = false)
            loadingTextIndex = 0
            loadingText.text = LOADING_TEXTS.first()
            loadingText.translationY = 0f
            loadingText.alpha = 1f
            loadingTickerContainer.visibility = View.VISIBLE
        }

        // A loop that is already running is left alone, so repeated binds never start a second
        // loop.
        if (loadingTextJob?.isActive == true) return

        // A hidden ticker restarts at the first entry. A visible one, for example after pause,
        // continues from the saved index.
        if (loadingTickerContainer.visibility != View.VISIBLE) {
            loadingTextIndex = 0
            loadingText.text = LOADING_TEXTS.first()
            loadingText.translationY = 0f
            loadingText.alpha = 1f
            loadingTickerContainer.visibility = View.VISIBLE
        }

        // 已到达末尾，不再继续滚动
        if (loadingTextIndex >= LOADING_TEXTS.lastIndex) {
            // At the final entry the text stays on screen with no loop running.
            return
        }

        // The index advances only after a switch animation completes. A cancel in mid-switch
        // therefore leaves the index on the previous entry.
        loadingTextJob = scope.launch {
            while (isActive && loadingTextIndex < LOADING_TEXTS.lastIndex) {
                delay(LOADING_TEXT_SWITCH_INTERVAL_MS)

                val nextIndex = loadingTextIndex + 1
                animateLoadingTextSwitch(LOADING_TEXTS[nextIndex])
                loadingTextIndex = nextIndex
            }
            // Cleared on normal loop exit, so the isActive check in a later start does not see a
            // finished job.
            loadingTextJob = null
        }
    }

    /**
     * 动画切换文字
     */
    private suspend fun animateLoadingTextSwitch(nextText: String) {
        // Before layout, the height is 0, so the line height serves as the slide distance.
        val offset = loadingText.height.takeIf { it > 0 }?.toFloat()
            ?: loadingText.lineHeight.toFloat()

        // Drops any half-finished slide so the two animations never run on the view at once.
        loadingText.animate().cancel()
        loadingText.animate()
            .translationY(-offset)
            .alpha(0f)
            .setDuration(LOADING_TEXT_ANIM_DURATION_MS)
            .start()

        // Waits out the fade-up before swapping text, so the new text never appears mid-fade.
        delay(LOADING_TEXT_ANIM_DURATION_MS)

        loadingText.text = nextText
        // The new text starts one offset below and slides up into place while fading in.
        loadingText.translationY = offset
        loadingText.alpha = 0f

        loadingText.animate()
            .translationY(0f)
            .alpha(1f)
            .setDuration(LOADING_TEXT_ANIM_DURATION_MS)
            .start()

        delay(LOADING_TEXT_ANIM_DURATION_MS)
        // Snaps to the final values in case the view animation was cut short.
        loadingText.translationY = 0f
        loadingText.alpha = 1f
    }

    /**
     * 停止滚动文字动画
     */
    private fun stopLoadingTextAnimation(clearContent: Boolean = true) {
        loadingTextJob?.cancel()
        loadingTextJob = null
        loadingText.animate().cancel()
        loadingText.translationY = 0f
        loadingText.alpha = 1f

        // clearContent=false keeps the text, visibility and index. bind and pauseAnimations use
        // this so the ticker can later resume where it stopped.
        if (clearContent) {
            loadingTickerContainer.visibility = View.GONE
            loadingText.text = ""
            loadingTextIndex = 0
            currentLoadingMessageId = null
        }
    }

    // 当前滚动的文字索引
    private var loadingTextIndex = 0

    // ==================== 内部：动画 ====================

    /**
     * 内容淡入动画
     */
    private fun animateFadeIn(fromAlpha: Float, duration: Long) {
        // Cancelling the previous animator triggers its onAnimationEnd, which sets alpha to 1
        // before the new fade begins.
        fadeAnimator?.cancel()

        fadeAnimator = ValueAnimator.ofFloat(fromAlpha, 1f).apply {
            this.duration = duration
            addUpdateListener { animator ->
                contentContainer.alpha = animator.animatedValue as Float
            }
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    // Runs on cancel as well as on completion, so a cancelled fade never leaves
                    // content dimmed.
                    contentContainer.alpha = 1f
                }
            })
            start()
        }
    }

    /**
     * 停止所有动画
     */
    private fun cancelAllAnimations() {
        // A render already posted by renderMarkdownSmooth is not cancelled here and will still
        // run.
        fadeAnimator?.cancel()
        renderJob?.cancel()
        stopLoadingTextAnimation(clearContent = false)
        // Reset explicitly because a cancelled render job exits before its own flag reset.
        isRenderScheduled = false
    }

    // ==================== 内部：生命周期 ====================

    /**
     * 清理资源
     */
    fun cleanup() {
        // The ticker is first stopped with content kept and then fully cleared. The saved
        // operation-bar values and viewModel survive; only reset clears them.
        cancelAllAnimations()
        stopLoadingTextAnimation()
        LocalLottieLoader.pause(imgAvatar)
        currentLoadingMessageId = null
        lastAst = null
        pendingText = ""
    }

    /**
     * 暂停动画
     */
    fun pauseAnimations() {
        // The ticker keeps its text, index and visibility so resumeAnimations can continue it.
        stopLoadingTextAnimation(clearContent = false)
        LocalLottieLoader.pause(imgAvatar)
    }

    /**
     * 恢复动画
     */
    fun resumeAnimations() {
        // The avatar state comes from the last saved isLastAgent, since resume receives no message
        // data.
        updateAvatarPlayback(savedIsLastAgent)
        // Only a ticker still visible from before the pause is restarted, continuing from its
        // saved index.
        if (loadingTickerContainer.visibility == View.VISIBLE) {
            startLoadingTextAnimation()
        }
        // 恢复操作区状态
        restoreOperationBarState()
    }

    /**
     * 重置
     */
    fun reset() {
        // clearContent hides the disclaimer and clears lastAst and lastRenderedText. The next bind
        // therefore always renders.
        clearContent()
        contentContainer.alpha = 1f
        stopLoadingTextAnimation()
        LocalLottieLoader.pause(imgAvatar)
        // Hidden directly without going through updateOperationBar, so the existing click
        // listeners stay attached.
        rlOperation.visibility = View.GONE
        lastAst = null
        pendingText = ""
        lastRenderedText = ""
        currentLoadingMessageId = null
        savedIsLastAgent = false
        savedIsThinking = false
        savedIsStreaming = false
        savedIsStreamResponse = false
        savedOnRefreshClick = null
        savedSessionId = null
        // With viewModel null, like/dislike clicks are ignored until the next bind or finish.
        viewModel = null
    }

    /**
     * 完全释放
     */
    fun release() {
        // cleanup runs first so jobs and animations stop before the scope is cancelled.
        cleanup()
        LocalLottieLoader.reset(imgAvatar)
        // After this, coroutines launched in scope start cancelled, so throttled renders and the
        // ticker no longer run on this holder.
        scope.cancel()
    }
}
