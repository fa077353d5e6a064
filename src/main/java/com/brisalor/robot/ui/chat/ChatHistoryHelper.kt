/*
 * Pages through conversation history from the view model, turns each returned item into chat
 * messages and inserts each page at the head of the adapter. The load methods call requestPage,
 * which sets isLoading and asks the view model for a page. Each result comes back through the
 * LiveData registered in observe, which clears isLoading and applies the page. The cursor,
 * hasMore, initialLoaded and the loadedKeys dedup set carry state between pages until reset clears
 * them. The first page pins the list to the bottom, while later pages keep the reading position
 * and may add a bridging time separator.
 */
package com.brisalor.robot.ui.chat

import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brisalor.robot.entity.ChatMessage
import com.brisalor.robot.entity.ConversationItem
import com.brisalor.robot.entity.ConversationResult
import com.brisalor.robot.ui.chat.adapter.ChatMultiAdapter
import com.brisalor.robot.ui.chat.model.ChatViewModel
import com.brisalor.robot.utils.upload.isImageAttachmentFileName

/**
 * 聊天历史的分页状态机。
 */
class ChatHistoryHelper(
    private val viewModel: ChatViewModel,
    private val adapter: ChatMultiAdapter,
    private val recyclerView: RecyclerView,
    private val onScrollToBottom: () -> Unit,
    private val onLastHistoryMessage: (ChatMessage?) -> Unit,
    private val onFirstPageLoaded: () -> Unit
) {
    companion object {
        /**
         * Passed unchanged as pageSize on every request.
         */
        private const val PAGE_SIZE = 20
    }

    /**
     * Cursor from the last successful page, sent only with later pages; first-page requests always
     * send an empty cursor.
     */
    private var cursor = ""
    private var hasMore = false
    /**
     * Holds a historyDedupKey for every item already processed, so items repeated across pages are
     * skipped; only reset clears it.
     */
    private val loadedKeys = mutableSetOf<String>()

    /**
     * Becomes true once a first response is handled, whether it succeeded or failed (unless a
     * retry is pending); it enables loadMoreIfNeeded and stops loadFirstPageIfNeeded from
     * requesting again.
     */
    var initialLoaded = false
        @JvmName("isInitialLoaded") get
        private set

    /**
     * Set by requestPage and cleared only in the observer, so without observe no further request
     * can start.
     */
    private var isLoading = false

    /**
     * 标记请求进行中时收到的首屏重试请求。
     *
     * 本轮请求回包失败且列表仍为空时，再补发一次首屏请求。
     */
    private var retryWhenIdle = false

    fun loadFirstPageIfNeeded() {
        if (!initialLoaded && !isLoading) requestPage(true)
    }

    /**
     * 加载更多历史。
     */
    fun loadMoreIfNeeded() {
        // hasMore comes from the last successful page, so it is false before any page and after
        // reset.
        if (initialLoaded && !isLoading && hasMore) {
            requestPage(false)
        }
    }

    /**
     * 列表为空时重新拉取首屏历史。
     */
    fun retryFirstPageIfEmpty() {
        // Any displayed item means there is something to show, so no retry is made.
        if (adapter.itemCount > 0) return
        if (isLoading) {
            // 正在请求时，先记录“需要再拉一次”，等本轮回包失败后补发。
            retryWhenIdle = true
            return
        }
        // reset clears initialLoaded and loadedKeys, so the new first page is accepted and its
        // items are not dropped as duplicates.
        reset()
        requestPage(true)
    }

    /**
     * 回到未加载状态，否则首屏请求会被 initialLoaded 防重入逻辑拦住。
     */
    fun reset() {
        cursor = ""
        hasMore = false
        initialLoaded = false
        isLoading = false
        loadedKeys.clear()
    }

    /**
     * Each emission is handled as the answer to the latest request, and this observer is the only
     * place that clears isLoading.
     */
    fun observe(owner: LifecycleOwner) {
        viewModel.agentConversationHistory.observe(owner) { result ->
            isLoading = false

            // The flag is captured and cleared before the result is handled, so each pending retry
            // fires at most once.
            val shouldRetryAfterCurrentLoad = retryWhenIdle
            retryWhenIdle = false

            // Success means code 0 with non-null data; firstPage is read before initialLoaded is
            // set, so onFirstPageLoaded runs once per load cycle.
            if (result?.code == 0 && result.data != null) {
                val firstPage = !initialLoaded
                applyHistoryPage(result.data, firstPage)
                initialLoaded = true
                if (firstPage) onFirstPageLoaded()
            } else if (!initialLoaded && !shouldRetryAfterCurrentLoad) {
                initialLoaded = true
                onFirstPageLoaded()
            }

            // Example: the response fails, a retry was pending and the adapter has 0 items, so
            // everything is reset and the first page is requested again. On success, or with items
            // shown, the pending retry is dropped.
            if (shouldRetryAfterCurrentLoad && !(result?.code == 0 && result.data != null) && adapter.itemCount == 0) {
                reset()
                requestPage(true)
            }
        }
    }

    private fun requestPage(isFirstPage: Boolean) {
        isLoading = true
        viewModel.agentConversationHistoryList(
            pageSize = PAGE_SIZE,
            cursor = if (isFirstPage) "" else cursor
        )
    }

    private fun applyHistoryPage(result: ConversationResult, isFirstPage: Boolean) {
        // A missing cursor becomes empty.
        cursor = result.cursor ?: ""
        hasMore = result.has_more
        val mapped = buildMessages(result.history_list.orEmpty())
        // The list can be empty when every item was a duplicate, lacked a session id or content,
        // or had an unmapped card type.
        if (mapped.isEmpty()) {
            // 当前页没有新增消息时，首页仍要把消息区钉回底部。
            if (isFirstPage) onScrollToBottom()
            return
        }

        if (isFirstPage) {
            insertAtHead(mapped)
            onLastHistoryMessage(mapped.lastComparableMessage())
            onScrollToBottom()
        } else {
            // 加载更多时新页插入头部后要保持当前阅读位置，
            // 不能像首页那样强制回到底部。
            insertAtHead(mapped.withBridgeTimeSeparatorIfNeeded(), preserveScrollPosition = true)
        }
    }

    private fun insertAtHead(
        messages: List<ChatMessage>,
        preserveScrollPosition: Boolean = false
    ) {
        if (messages.isEmpty()) return
        // The first visible position and its top offset are read before inserting, because the
        // insertion shifts every position.
        val manager = recyclerView.layoutManager as? LinearLayoutManager
        val first = manager?.findFirstVisibleItemPosition() ?: RecyclerView.NO_POSITION
        val topOffset = if (first != RecyclerView.NO_POSITION) {
            manager?.findViewByPosition(first)?.top ?: 0
        } else {
            0
        }
        adapter.insertMessagesAt(0, messages)
        if (preserveScrollPosition && manager != null && first != RecyclerView.NO_POSITION) {
            // Example: the first visible item is at 3 with top -40 and 25 messages are inserted,
            // so the list scrolls to 28 with offset -40 and that item stays where it was on
            // screen.
            manager.scrollToPositionWithOffset(first + messages.size, topOffset)
        }
    }

    /**
     * 桥接规则：
     * - 如果加载出来的最后一条可比较消息与当前列表最早展示的消息之间需要显示时间，
     *   则在新消息后补一条“时间”消息作为桥接；
     * - 如果当前列表已经以时间消息开头，则跳过，避免出现连续重复时间。
     */
    private fun List<ChatMessage>.withBridgeTimeSeparatorIfNeeded(): List<ChatMessage> {
        // Each guard returns the page unchanged. This happens when nothing is displayed yet, when
        // the page has no comparable message, when the rules need no time, or when the adapter
        // already starts with a separator.
        val firstVisible = adapter.firstDisplayedChatMessage() ?: return this
        val lastHistory = lastComparableMessage() ?: return this
        if (!ChatTimeSeparatorRules.shouldShowTime(firstVisible, lastHistory)) return this
        if (adapter.startsWithTimeSeparator()) return this
        // The bridge takes the time of the first displayed message and sits at the end of the new
        // page, directly above that message.
        return this + ChatMessage.UserTime(
            id = "time_bridge_${firstVisible.time}",
            time = firstVisible.time,
            ""
        )
    }

    private fun buildMessages(items: List<ConversationItem>): List<ChatMessage> {
        val mapped = ArrayList<ChatMessage>(items.size)
        var previousVisibleMessage: ChatMessage? = null
        items.forEach { item ->
            val sessionId = item.session_id?.takeIf { it.isNotBlank() } ?: return@forEach
            // A missing created_at becomes 0 in the key, and the shown time then falls back to the
            // current clock.
            val createdAt = item.created_at ?: 0L
            val dedupKey = historyDedupKey(sessionId, item.card_type, createdAt)
            // add returns false for a key already seen. The key is recorded before the content
            // checks, so an item later dropped for empty text or an unmapped card type also counts
            // as seen.
            if (!loadedKeys.add(dedupKey)) return@forEach

            val msgTime = createdAt.takeIf { it > 0L } ?: System.currentTimeMillis()
            val message = when (item.card_type) {
                0 -> {
                    val userText = item.user_text?.takeIf { it.isNotBlank() } ?: return@forEach
                    // Only the first attachment is used. Its name is the last path segment without
                    // the query, so ".../docs/report.pdf?v=2" gives "report.pdf". Image names go
                    // to imageUrl; any other name goes to fileUrl and fileName.
                    val attachmentUrl = item.user_attachments?.firstOrNull()?.takeIf { it.isNotBlank() }
                    val attachmentName = attachmentUrl
                        ?.substringAfterLast('/')
                        ?.substringBefore('?')
                        .orEmpty()
                    val isImageAttachment = attachmentName.isNotBlank() &&
                        isImageAttachmentFileName(attachmentName)
                    ChatMessage.UserText(
                        id = "${dedupKey}_user",
                        time = msgTime,
                        text = userText,
                        imageUrl = attachmentUrl?.takeIf { isImageAttachment },
                        fileUrl = attachmentUrl?.takeIf { !isImageAttachment },
                        fileName = attachmentName.takeIf { it.isNotBlank() && !isImageAttachment },
                        conversationRoundId = sessionId
                    )
                }
                -1 -> {
                    val markdown = item.markdown?.takeIf { it.isNotBlank() } ?: return@forEach
                    ChatMessage.AgentText(
                        "${dedupKey}_agent",
                        msgTime,
                        markdown,
                        false,
                        false,
                        false,
                        sessionId,
                        mutableListOf(),
                        false,
                        sessionId
                    )
                }
                // These card types become collapsible suggestion messages, and an empty actions
                // list becomes null.
                1, 3, 4, 5, 7, 8, 10 -> {
                    val markdown = item.markdown?.takeIf { it.isNotBlank() } ?: return@forEach
                    ChatMessage.SuggestMessage(
                        id = "${dedupKey}_suggest",
                        time = msgTime,
                        actions = item.actions?.takeIf { it.isNotEmpty() },
                        card_type = item.card_type,
                        created_at = msgTime,
                        markdown = markdown,
                        head_image = item.head_image,
                        report_html_url = item.report_html_url,
                        session_id = sessionId,
                        user_attachments = item.user_attachments,
                        user_text = item.user_text,
                        video_url = item.video_url,
                        collapsible = true
                    )
                }
                2, 6 -> {
                    val markdown = item.markdown?.takeIf { it.isNotBlank() } ?: return@forEach
                    // Missing image and video URLs become empty strings for record cards.
                    ChatMessage.HistoryRecordCard(
                        id = "${dedupKey}_card",
                        time = msgTime,
                        markdown = markdown,
                        headImage = item.head_image.orEmpty(),
                        videoUrl = item.video_url.orEmpty(),
                        cardType = item.card_type,
                        actions = item.actions?.takeIf { it.isNotEmpty() },
                        conversationRoundId = sessionId
                    )
                }
                else -> null
            } ?: return@forEach

            // A time separator goes before a message when the rules require it against the
            // previous mapped message; the first message is compared against null.
            if (ChatTimeSeparatorRules.shouldShowTime(message, previousVisibleMessage)) {
                mapped.add(ChatMessage.UserTime(id = "time_$dedupKey", time = msgTime, ""))
            }
            mapped.add(message)
            previousVisibleMessage = message
        }
        return mapped
    }

    private fun List<ChatMessage>.lastComparableMessage(): ChatMessage? {
        // Takes the last message that ChatTimeSeparatorRules.isComparableMessage accepts, so
        // separators are skipped; it returns null if none qualifies.
        return lastOrNull(ChatTimeSeparatorRules::isComparableMessage)
    }

    private fun historyDedupKey(sessionId: String, cardType: Int, createdAt: Long): String {
        // Builds keys like "abc_2_1500" from the session id, card type and created_at.
        return "$sessionId" + "_" + "$cardType" + "_" + "$createdAt"
    }
}
