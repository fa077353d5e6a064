package com.brisalor.robot.view.chatview

import android.graphics.Color
import android.graphics.Typeface
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.brisalor.robot.R
import com.brisalor.robot.entity.Action
import com.brisalor.robot.entity.ChatMessage
import com.brisalor.robot.entity.SuggestEvent
import com.brisalor.robot.ui.chat.model.ChatViewModel
import com.brisalor.robot.ui.health.activity.HealthReportActivity
import com.brisalor.robot.ui.home.activity.VideoPlayActivity
import com.brisalor.robot.ui.privacy.PrivacyPolicyActivity
import com.brisalor.robot.utils.AppUtils
import com.brisalor.robot.utils.loadRemoteImage
import com.brisalor.robot.utils.lottie.LocalLottieLoader
import com.brisalor.robot.utils.lottie.LottieState
import com.brisalor.robot.view.MaxHeightClipLayout
import com.brisalor.robot.view.ShadowRelativeLayout
import com.brisalor.robot.view.chatview.markdown.MarkdownParser
import com.brisalor.robot.view.chatview.markdown.MarkdownViewRenderer

/**
 * card_type 分发渲染：
 *  - 1、3、4、5 图片+文字：封面 188dp，内容顶部 12dp，action 按钮；3、4 的首个按钮点击时携带选择文件标记
 *  - 2、6 视频+文字：封面 190dp（有视频地址时显示播放按钮），内容顶部 12dp；6 仅显示音乐按钮
 *  - 7 今日健康报告：星标样式，底部健康报告按钮
 *  - 8 经典suggest：无封面，纯文本内容，最多 3 个纵向问题按钮
 *  - 10 HTML 报告：星标样式，底部 HTML 报告按钮
 *  - 其它：渲染 markdown 内容与 action 按钮
 */
class SuggestHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val rlHead = itemView.findViewById<RelativeLayout>(R.id.rlHead)
    private val imgHead = itemView.findViewById<LottieAnimationView>(R.id.imgHead)
    private val tvHead = itemView.findViewById<TextView>(R.id.tvHead)
    /**
     * Captured once from the inflated layout, before any bind overwrites tvHead, so it stays the
     * fallback when a greeting is blank.
     */
    private val defaultTvHeadText = tvHead.text

    private val rlContent = itemView.findViewById<ShadowRelativeLayout>(R.id.rlContent)
    private val coverContainer = itemView.findViewById<RelativeLayout>(R.id.coverContainer)
    private val imgCover = itemView.findViewById<ImageView>(R.id.imgCover)
    private val imgPlay = itemView.findViewById<ImageView>(R.id.imgPlay)
    private val contentContainer = itemView.findViewById<LinearLayout>(R.id.contentContainer)
    private val actionContainer = itemView.findViewById<LinearLayout>(R.id.actionContainer)
    private val btnHealthReport = itemView.findViewById<TextView>(R.id.btnHealthReport)

    private val expandBinder = HistoryCardExpandBinder(
        clipLayout = itemView.findViewById<MaxHeightClipLayout>(R.id.expandClip),
        fade = itemView.findViewById(R.id.viewExpandFade),
        arrow = itemView.findViewById(R.id.ivExpandArrow)
    )

    fun bind(msg: ChatMessage.SuggestMessage, viewModel: ChatViewModel) {
        // reset() must come before any binder, because the binders only change what differs from
        // these defaults.
        reset()

        bindHead(msg.showHead, msg.greeting)

        val cardType = msg.card_type
        when (cardType) {
            1, 3, 4, 5 -> bindImageTextCard(msg, viewModel)
            2, 6 -> bindVideoTextCard(msg, viewModel)
            7 -> bindHealthReportCard(msg)
            8 -> bindClassicSuggestCard(msg, viewModel)
            10 -> bindHtmlReportCard(msg)
            else -> {
                renderSuggestContent(msg.markdown.orEmpty(), msg.card_type)
                bindActionButtons(msg.actions.orEmpty(), msg, viewModel)
            }
        }

        // Runs after the content is rendered. onExpand writes back to the message so the expanded
        // state survives recycling and rebinding.
        expandBinder.bind(msg.collapsible, msg.expanded, onExpand = { msg.expanded = true })
    }

    private fun renderSuggestContent(content: String, cardType: Int) {
        contentContainer.removeAllViews()
        val document = MarkdownParser().parse(content)
        // Only the else branch of bind can pass -1 here, because the listed types go through their
        // own binders with their own card_type.
        val rendered = MarkdownViewRenderer(itemView.context, cardType == -1).render(document)
        contentContainer.addView(rendered)
    }

    private fun bindImageTextCard(msg: ChatMessage.SuggestMessage, viewModel: ChatViewModel) {
        bindCover(msg.head_image, coverHeight = 188, showPlay = false)
        updateContentLayout(topMargin = 12, anchorBelowCover = true)
        renderSuggestContent(msg.markdown.orEmpty(), msg.card_type)
        bindActionButtons(msg.actions.orEmpty(), msg, viewModel)
    }

    private fun bindVideoTextCard(msg: ChatMessage.SuggestMessage, viewModel: ChatViewModel) {
        val videoUrl = msg.video_url?.takeIf { it.isNotBlank() }
        bindCover(msg.head_image, coverHeight = 190, showPlay = videoUrl != null)
        updateContentLayout(topMargin = 12, anchorBelowCover = true)
        renderSuggestContent(msg.markdown.orEmpty(), msg.card_type)

        // 播放入口：仅在有视频地址时可点击播放
        coverContainer.setOnClickListener {
            if (videoUrl != null) {
                VideoPlayActivity.startFromUrl(itemView.context, videoUrl, msg.markdown.orEmpty())
            }
        }
        // With no video URL the cover is not clickable, so taps reach the views behind it.
        coverContainer.isClickable = videoUrl != null

        // Only type 6 gets a button. Type 2 never shows action buttons, even when actions are
        // present.
        if (msg.card_type == 6) {
            // 音乐卡：点击 -> 抚慰音乐播放列表
            bindMusicActionButton(msg.actions.orEmpty(), viewModel)
        }
    }

    private fun bindHealthReportCard(msg: ChatMessage.SuggestMessage) {
        applyStarReportStyle()
        renderHealthContent(msg.markdown.orEmpty())
        bindHealthReportButton(msg.actions.orEmpty())
    }

    /** 类型 10：星标报告样式 + HTML 报告按钮 */
    private fun bindHtmlReportCard(msg: ChatMessage.SuggestMessage) {
        applyStarReportStyle()
        renderHealthContent(msg.markdown.orEmpty())
        bindHtmlReportButton(msg)
    }

    /** 健康/HTML 报告卡片：无封面、26dp 圆角卡片 */
    private fun applyStarReportStyle() {
        coverContainer.visibility = View.GONE
        // 0xB2FFFFFF is outside the Int range as a literal and is typed as Long. toInt() keeps the
        // same 32 ARGB bits.
        applyDefaultCardAppearance(cornerRadiusDp = 26f, backgroundColor = 0xB2FFFFFF.toInt())
        updateContentLayout(topMargin = 15, anchorBelowCover = false)
        // The bottom margin is 0 here. bindHtmlReportButton raises it to 16dp when no report
        // button follows the content.
        setHorizontalMargins(contentContainer, 16f, 0f)
    }

    private fun bindClassicSuggestCard(msg: ChatMessage.SuggestMessage, viewModel: ChatViewModel) {
        coverContainer.visibility = View.GONE
        applyDefaultCardAppearance(cornerRadiusDp = 20f, backgroundColor = 0x99FFFFFF.toInt())
        updateContentLayout(topMargin = 18, anchorBelowCover = false)
        setHorizontalMargins(contentContainer, 24f, 0f)
        renderClassicSuggestContent(msg.markdown.orEmpty())

        // Blank or null titles are dropped before the limit is applied, so up to 3 valid questions
        // show even if earlier actions are empty.
        val questions = msg.actions.orEmpty()
            .mapNotNull { it.title?.takeIf(String::isNotBlank) }
            .take(3)
        // With no questions the action container keeps the hidden state set by reset().
        if (questions.isEmpty()) return

        showActionContainer()
        actionContainer.orientation = LinearLayout.VERTICAL
        setActionMargins(24f, 10f, 17f)
        val spacingPx = AppUtils.dp2px(itemView.context, 8f)
        questions.forEachIndexed { index, question ->
            val row = LayoutInflater.from(itemView.context)
                .inflate(R.layout.item_suggest_info, actionContainer, false)
            row.findViewById<TextView>(R.id.tv_suggest).text = question
            row.setOnClickListener {
                viewModel.suggestEvent.postValue(
                    SuggestEvent(question, sessionId = msg.session_id.orEmpty())
                )
            }
            val params = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                AppUtils.dp2px(itemView.context, 44f)
            )
            // Spacing goes only between rows. For 3 rows the height is 3 × 44 + 2 × 8 = 148dp,
            // plus container margins.
            if (index < questions.lastIndex) params.bottomMargin = spacingPx
            actionContainer.addView(row, params)
        }
    }

    private fun renderClassicSuggestContent(content: String) {
        contentContainer.removeAllViews()
        // A blank message leaves the content area empty, with no empty TextView.
        if (content.isBlank()) return
        contentContainer.addView(
            TextView(itemView.context).apply {
                text = content
                setTextColor(Color.parseColor("#1F1F1F"))
                textSize = 16f
                typeface = Typeface.create("sans-serif-medium", Typeface.NORMAL)
                setLineSpacing(0f, 1.5f)
            },
            LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        )
    }

    private fun bindHealthReportButton(actions: List<Action>) {
        actionContainer.visibility = View.GONE
        // When no action has a title, the button still shows with this fixed text. Unlike type 10,
        // this button always appears.
        val title = actions.firstOrNull { !it.title.isNullOrBlank() }?.title ?: "今日健康报告"
        btnHealthReport.text = title
        btnHealthReport.visibility = View.VISIBLE
        btnHealthReport.setOnClickListener {
            HealthReportActivity.startActivity(itemView.context)
        }
    }

    private fun bindHtmlReportButton(msg: ChatMessage.SuggestMessage) {
        actionContainer.visibility = View.GONE
        val title = msg.actions.orEmpty().firstOrNull { !it.title.isNullOrBlank() }?.title
        val reportUrl = msg.report_html_url?.trim()?.takeIf { it.isNotEmpty() }
        // Without both a title and a URL no button is shown. The content then gets a 16dp bottom
        // margin in place of the 0 set by applyStarReportStyle.
        if (title.isNullOrBlank() || reportUrl == null) {
            setHorizontalMargins(contentContainer, 16f, 16f)
            return
        }
        btnHealthReport.text = title
        btnHealthReport.visibility = View.VISIBLE
        btnHealthReport.setOnClickListener {
            PrivacyPolicyActivity.start(itemView.context, title, reportUrl)
        }
    }

    private fun renderHealthContent(content: String) {
        contentContainer.removeAllViews()
        contentContainer.addView(
            ImageView(itemView.context).apply {
                setImageResource(R.mipmap.ic_chat_item_star)
                alpha = 0.54f
            },
            LinearLayout.LayoutParams(
                AppUtils.dp2px(itemView.context, 20f),
                AppUtils.dp2px(itemView.context, 20f)
            ).apply {
                bottomMargin = AppUtils.dp2px(itemView.context, 8f)
            }
        )
        // The star icon is always added, so a blank message still shows the icon alone.
        if (content.isBlank()) return
        contentContainer.addView(
            TextView(itemView.context).apply {
                text = content
                setTextColor(Color.parseColor("#121212"))
                textSize = 16f
                setLineSpacing(0f, 1.625f)
            },
            LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        )
    }

    private fun bindCover(imageUrl: String?, coverHeight: Int, showPlay: Boolean) {
        coverContainer.visibility = View.VISIBLE
        val params = coverContainer.layoutParams
        // The height is set on every bind because image cards use 188dp and video cards 190dp, and
        // a recycled holder keeps the last value.
        params.height = AppUtils.dp2px(itemView.context, coverHeight.toFloat())
        coverContainer.layoutParams = params

        // Blank URLs fall back to the local placeholder, so a recycled cover never keeps the
        // previous card's image.
        val url = imageUrl?.takeIf { it.isNotBlank() }
        if (url != null) {
            imgCover.loadRemoteImage(url, placeholder = R.mipmap.ic_card_head)
        } else {
            imgCover.setImageResource(R.mipmap.ic_card_head)
        }

        imgPlay.visibility = if (showPlay) View.VISIBLE else View.GONE
    }

    /** 底部操作按钮：点击提交 actions.title 到 suggest 事件 */
    private fun bindActionButtons(
        actions: List<Action>,
        msg: ChatMessage.SuggestMessage,
        viewModel: ChatViewModel
    ) {
        val validActions = actions.filter { !it.title.isNullOrBlank() }
        // With no titled actions the container stays hidden, as reset() left it.
        if (validActions.isEmpty()) return
        showActionContainer()
        validActions.forEachIndexed { index, action ->
            val title = action.title.orEmpty()
            val cardType = msg.card_type
            // index counts the filtered list, so the pick-file flag goes to the first action with
            // a non-blank title, not to the first raw action.
            val requirePickFile = (cardType == 3 || cardType == 4) && index == 0
            actionContainer.addView(
                createActionButton(title) {
                    if (requirePickFile) {
                        viewModel.suggestEvent.postValue(
                            SuggestEvent(title, sessionId = msg.session_id.orEmpty(),
                                followPickFile = true, cardType = msg.card_type)
                        )
                    } else {
                        viewModel.suggestEvent.postValue(
                            SuggestEvent(title, sessionId = msg.session_id.orEmpty())
                        )
                    }
                }
            )
        }
    }

    /** 音乐卡唯一按钮：点击 -> 请求抚慰音乐播放列表 */
    private fun bindMusicActionButton(
        actions: List<Action>,
        viewModel: ChatViewModel
    ) {
        val validActions = actions.filter { !it.title.isNullOrBlank() }
        if (validActions.isEmpty()) return
        showActionContainer()
        // Only the first titled action is shown. The click ignores the title and always requests
        // the soothing music list.
        val title = validActions.first().title
        actionContainer.addView(
            createActionButton(title.orEmpty()) {
                viewModel.requestSoothingMusicList()
            }
        )
    }

    private fun createActionButton(title: String, onClick: () -> Unit): TextView {
        return TextView(itemView.context).apply {
            text = title
            textSize = 16f
            setTextColor(Color.parseColor("#1F1F1F"))
            typeface = Typeface.DEFAULT_BOLD
            gravity = Gravity.CENTER
            minWidth = AppUtils.dp2px(itemView.context, 138f)
            setPadding(
                AppUtils.dp2px(itemView.context, 20f), 0,
                AppUtils.dp2px(itemView.context, 20f), 0
            )
            setBackgroundResource(R.drawable.bg_chat_action_button)
            setOnClickListener { onClick() }
            // These are LinearLayout params, so the button must be added to a LinearLayout such as
            // actionContainer.
            layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                AppUtils.dp2px(itemView.context, 46f)
            ).apply {
                marginStart = AppUtils.dp2px(itemView.context, 5f)
                marginEnd = AppUtils.dp2px(itemView.context, 5f)
            }
        }
    }

    private fun showActionContainer() {
        actionContainer.visibility = View.VISIBLE
        // Clears buttons from an earlier bind, so calling it again never duplicates rows.
        actionContainer.removeAllViews()
    }

    private fun updateContentLayout(topMargin: Int, anchorBelowCover: Boolean) {
        // This cast assumes the content container sits in a RelativeLayout. The same holds for
        // setHorizontalMargins and setActionMargins.
        val params = contentContainer.layoutParams as RelativeLayout.LayoutParams
        if (anchorBelowCover) {
            params.addRule(RelativeLayout.BELOW, R.id.coverContainer)
        } else {
            // The rule has to be removed explicitly, because the params object persists across
            // binds and would keep BELOW from an earlier card.
            params.removeRule(RelativeLayout.BELOW)
        }
        params.topMargin = AppUtils.dp2px(itemView.context, topMargin.toFloat())
        contentContainer.layoutParams = params
    }

    private fun setHorizontalMargins(view: View, horizontalDp: Float, bottomDp: Float) {
        val params = view.layoutParams as RelativeLayout.LayoutParams
        val horizontal = AppUtils.dp2px(itemView.context, horizontalDp)
        params.marginStart = horizontal
        params.marginEnd = horizontal
        params.bottomMargin = AppUtils.dp2px(itemView.context, bottomDp)
        view.layoutParams = params
    }

    private fun setActionMargins(horizontalDp: Float, topDp: Float, bottomDp: Float) {
        val params = actionContainer.layoutParams as RelativeLayout.LayoutParams
        val horizontal = AppUtils.dp2px(itemView.context, horizontalDp)
        params.marginStart = horizontal
        params.marginEnd = horizontal
        params.topMargin = AppUtils.dp2px(itemView.context, topDp)
        params.bottomMargin = AppUtils.dp2px(itemView.context, bottomDp)
        actionContainer.layoutParams = params
    }

    private fun bindHead(showHead: Boolean, greeting: String?) {
        if (showHead) {
            rlHead.visibility = View.VISIBLE
            tvHead.text = greeting?.takeIf { it.isNotBlank() } ?: defaultTvHeadText
            LocalLottieLoader.load(imgHead, LottieState.AGENT_HEAD)
        } else {
            rlHead.visibility = View.GONE
            LocalLottieLoader.reset(imgHead)
        }
    }

    fun pauseAnimations() {
        // A hidden head has already been reset in bindHead, so pause and resume only act on a
        // visible head.
        if (rlHead.visibility == View.VISIBLE) {
            LocalLottieLoader.pause(imgHead)
        }
    }

    fun resumeAnimations() {
        if (rlHead.visibility == View.VISIBLE) {
            LocalLottieLoader.resume(imgHead)
        }
    }

    fun cleanup() {
        LocalLottieLoader.reset(imgHead)
    }

    /**
     * Runs first on every bind because the holder is recycled: each view property that any card
     * type changes must be restored here, or the previous card's cover, buttons, margins or
     * listeners carry over.
     */
    private fun reset() {
        cleanup()
        rlHead.visibility = View.GONE
        applyDefaultCardAppearance()
        // Clearing the listener alone is not enough, since isClickable is set separately
        // afterwards; both must be reset together.
        coverContainer.setOnClickListener(null)
        coverContainer.isClickable = false
        coverContainer.visibility = View.VISIBLE
        imgPlay.visibility = View.GONE
        actionContainer.removeAllViews()
        actionContainer.visibility = View.GONE
        actionContainer.orientation = LinearLayout.HORIZONTAL
        // These defaults are what type 8 and the star report cards override, so they must be
        // restored before the next bind.
        setActionMargins(20f, 0f, 16f)
        setHorizontalMargins(contentContainer, 20f, 15f)
        btnHealthReport.visibility = View.GONE
        btnHealthReport.setOnClickListener(null)
        updateContentLayout(topMargin = 12, anchorBelowCover = true)
    }

    private fun applyDefaultCardAppearance(
        cornerRadiusDp: Float = 20f,
        backgroundColor: Int = 0x99FFFFFF.toInt()
    ) {
        val cornerRadius = AppUtils.dp2px(itemView.context, cornerRadiusDp).toFloat()
        rlContent.applyCardAppearance(backgroundColor, cornerRadius)
    }
}
