/*
 * A RecyclerView adapter over a ChatMessage list it shares with the caller and changes in place.
 * Each message subtype maps to a view type constant, a layout and a holder, and binding passes the
 * holder the message, the view model and the callbacks it needs. While an answer streams, the list
 * entry is swapped for a copy and only a payload is sent, so the holder updates its text without a
 * full rebind. Several operations depend on lastAgentIndex, so the answer in the last AgentText
 * position alone shows the last-answer UI. Every change to the list is followed by a matching
 * notify call so the list and RecyclerView stay in step.
 */
package com.brisalor.robot.ui.chat.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.brisalor.robot.R
import com.brisalor.robot.entity.ChatMessage
import com.brisalor.robot.ui.chat.ChatTimeSeparatorRules
import com.brisalor.robot.ui.chat.model.ChatViewModel
import com.brisalor.robot.view.chatview.AgentTextHolder
import com.brisalor.robot.view.chatview.CardHolder
import com.brisalor.robot.view.chatview.HistoryRecordCardHolder
import com.brisalor.robot.view.chatview.ImageHolder
import com.brisalor.robot.view.chatview.MoreHolder
import com.brisalor.robot.view.chatview.SuggestHolder
import com.brisalor.robot.view.chatview.SystemHolder
import com.brisalor.robot.view.chatview.UserTextHolder
import com.brisalor.robot.view.chatview.UserTimeHolder

/**
 * 聊天列表的多类型适配器：按 ChatMessage 子类分发到 view/chatview 下的各个 Holder。
 *
 * 流式回答只更新最后一条 Agent 消息，走 payload 局部刷新，避免整条重绑打断动画。
 */
class ChatMultiAdapter(
    private val knowledgeList: ArrayList<ChatMessage>,
    private val viewModel: ChatViewModel,
    private val onMoreInfo: () -> Unit,
    private val onRefreshAnswer: () -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /** 重新生成回答时被移除的那一轮：提问、原回答时间与轮次 ID */
    data class RefreshTarget(
        val question: ChatMessage.UserText?,
        val originalAnswerTime: Long,
        val conversationRoundId: String?,
    )

    /**
     * These ints are what getItemViewType returns and onCreateViewHolder reads, so each must stay
     * distinct; a value that matches no branch gets a card holder.
     */
    companion object {
        const val TYPE_USER_TEXT = 1
        const val TYPE_AGENT_TEXT = 2
        const val TYPE_TIME = 3
        const val TYPE_SUGGEST = 4
        const val TYPE_HISTORY_CARD = 5
        const val TYPE_MORE = 6
        const val TYPE_SYSTEM = 7
        const val TYPE_IMAGE = 8
        const val TYPE_CARD = 9

        /**
         * Payload markers for the partial bind: streamed text updates only the text, and finish
         * gives the final state.
         */
        private const val PAYLOAD_STREAM_TEXT = "payload_stream_text"
        private const val PAYLOAD_FINISH = "payload_finish"
    }

    override fun getItemCount(): Int = knowledgeList.size

    /**
     * With no else branch this when must cover every ChatMessage subtype, so a new subtype fails
     * to compile until it is mapped here.
     */
    override fun getItemViewType(position: Int): Int = when (knowledgeList[position]) {
        is ChatMessage.UserText -> TYPE_USER_TEXT
        is ChatMessage.AgentText -> TYPE_AGENT_TEXT
        is ChatMessage.UserTime -> TYPE_TIME
        is ChatMessage.SuggestMessage -> TYPE_SUGGEST
        is ChatMessage.HistoryRecordCard -> TYPE_HISTORY_CARD
        is ChatMessage.MoreMessage -> TYPE_MORE
        is ChatMessage.SystemTips -> TYPE_SYSTEM
        is ChatMessage.ImageMessage -> TYPE_IMAGE
        is ChatMessage.CardMessage -> TYPE_CARD
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        fun inflate(layoutId: Int) = inflater.inflate(layoutId, parent, false)
        return when (viewType) {
            TYPE_USER_TEXT -> UserTextHolder(inflate(R.layout.item_user_text))
            TYPE_AGENT_TEXT -> AgentTextHolder(inflate(R.layout.item_agent_text))
            TYPE_TIME -> UserTimeHolder(inflate(R.layout.item_chat_time))
            TYPE_SUGGEST -> SuggestHolder(inflate(R.layout.item_chat_suggest))
            TYPE_HISTORY_CARD -> HistoryRecordCardHolder(inflate(R.layout.item_chat_history_record))
            TYPE_MORE -> MoreHolder(inflate(R.layout.item_chat_more))
            TYPE_SYSTEM -> SystemHolder(inflate(R.layout.item_system_tips))
            TYPE_IMAGE -> ImageHolder(inflate(R.layout.item_chat_image))
            else -> CardHolder(inflate(R.layout.item_card_message))
        }
    }

    /**
     * Whether this answer is the last one is worked out again on every bind by scanning the list
     * from its end.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (val msg = knowledgeList[position]) {
            is ChatMessage.UserText -> (holder as UserTextHolder).bind(msg)
            is ChatMessage.AgentText -> (holder as AgentTextHolder).bind(
                msg, viewModel, position == lastAgentIndex(), onRefreshAnswer
            )
            is ChatMessage.UserTime -> (holder as UserTimeHolder).bind(msg)
            is ChatMessage.SuggestMessage -> (holder as SuggestHolder).bind(msg, viewModel)
            is ChatMessage.HistoryRecordCard -> (holder as HistoryRecordCardHolder).bind(msg, viewModel)
            is ChatMessage.MoreMessage -> (holder as MoreHolder).bind(msg, viewModel, onMoreInfo)
            is ChatMessage.SystemTips -> (holder as SystemHolder).bind(msg)
            is ChatMessage.ImageMessage -> (holder as ImageHolder).bind(msg)
            is ChatMessage.CardMessage -> (holder as CardHolder).bind(msg)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        val msg = knowledgeList[position]
        // A full bind runs when no payload came or when the holder or the message at this position
        // is not agent text, for example when the holder was reused for a different type.
        if (payloads.isEmpty() || holder !is AgentTextHolder || msg !is ChatMessage.AgentText) {
            onBindViewHolder(holder, position)
            return
        }
        val isLastAgent = position == lastAgentIndex()
        // RecyclerView can merge payloads from several changes into one bind, so finish wins when
        // it appears among them.
        if (PAYLOAD_FINISH in payloads) {
            holder.finish(msg.text, viewModel, isLastAgent, msg.isStreamResponse, onRefreshAnswer, msg.sessionId)
        } else {
            holder.updateTextOnly(msg.text, isLastAgent, msg.isStreaming, msg.isThinking, msg.isStreamResponse, onRefreshAnswer)
        }
    }

    /**
     * Holders that keep animations or listeners are reset here, so a reused view starts clean.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        when (holder) {
            is AgentTextHolder -> holder.reset()
            is SuggestHolder -> holder.cleanup()
            is MoreHolder -> holder.reset()
        }
    }

    // ==================== 列表操作 ====================

    fun addMessage(message: ChatMessage) {
        // Taken before the add, so it still points at the answer that is about to stop being the
        // last.
        val previousLastAgent = lastAgentIndex()
        knowledgeList.add(message)
        notifyItemInserted(knowledgeList.lastIndex)
        // 新的 Agent 消息成为最后一条后，上一条不再显示操作区与头像动画
        if (message is ChatMessage.AgentText && previousLastAgent >= 0) notifyItemChanged(previousLastAgent)
    }

    fun insertMessagesAt(index: Int, messages: List<ChatMessage>) {
        if (messages.isEmpty()) return
        // An out-of-range index is clamped: index 10 in a list of 4 inserts at 4, the end, and -1
        // inserts at 0.
        val at = index.coerceIn(0, knowledgeList.size)
        knowledgeList.addAll(at, messages)
        notifyItemRangeInserted(at, messages.size)
    }

    /** 流式追加：只更新仍在生成中的最后一条 Agent 消息 */
    fun updateLastAgentMessage(text: String) {
        // Only the last AgentText is looked at; when it is no longer thinking or streaming, a late
        // chunk is ignored.
        val index = lastAgentIndex()
        if (index < 0) return
        val msg = knowledgeList[index] as ChatMessage.AgentText
        if (!msg.isThinking && !msg.isStreaming) return
        // The entry is replaced with a copy rather than changed in place, and isStreaming is
        // forced to true from the first chunk on.
        knowledgeList[index] = msg.copy(text = text, isStreaming = true)
        notifyItemChanged(index, PAYLOAD_STREAM_TEXT)
    }

    /**
     * 结束最后一条生成中的 Agent 消息；text 为 null 时保留已流式输出的内容。
     * 没有生成中的消息时返回 false。
     */
    fun finishAgentMessage(text: String?): Boolean {
        val index = lastAgentIndex()
        if (index < 0) return false
        val msg = knowledgeList[index] as ChatMessage.AgentText
        // A finished answer is never finished twice; the false result tells the caller that
        // nothing was updated.
        if (!msg.isThinking && !msg.isStreaming) return false
        // When the message has no session id yet, it takes the one the view model is holding as
        // active.
        knowledgeList[index] = msg.copy(
            text = text ?: msg.text,
            isThinking = false,
            isStreaming = false,
            sessionId = msg.sessionId ?: viewModel.peekActiveSessionId(),
        )
        notifyItemChanged(index, PAYLOAD_FINISH)
        return true
    }

    /** 移除没有任何内容的最后一条 Agent 消息（流式失败或无回答时） */
    fun removeLastEmptyAgentMessage(): Boolean {
        val index = lastAgentIndex()
        if (index < 0) return false
        val msg = knowledgeList[index] as ChatMessage.AgentText
        // Whitespace-only text counts as empty, so an answer that streamed only spaces is removed
        // too.
        if (msg.text.isNotBlank()) return false
        knowledgeList.removeAt(index)
        notifyItemRemoved(index)
        val newLastAgent = lastAgentIndex()
        // The answer that is now last is rebound so it picks up the last-answer UI again.
        if (newLastAgent >= 0) notifyItemChanged(newLastAgent)
        return true
    }

    fun lastComparableMessage(): ChatMessage? =
        knowledgeList.lastOrNull(ChatTimeSeparatorRules::isComparableMessage)

    fun firstDisplayedChatMessage(): ChatMessage? =
        knowledgeList.firstOrNull(ChatTimeSeparatorRules::isComparableMessage)

    fun startsWithTimeSeparator(): Boolean = knowledgeList.firstOrNull() is ChatMessage.UserTime

    fun removeAllMoreMessages() {
        // Walking from the end keeps the indices still to be visited valid after each removal, and
        // each notifyItemRemoved gets the position the item had at that moment.
        for (index in knowledgeList.indices.reversed()) {
            if (knowledgeList[index] is ChatMessage.MoreMessage) {
                knowledgeList.removeAt(index)
                notifyItemRemoved(index)
            }
        }
    }

    /**
     * 移除最后一条回答（及其后的“更多”卡片），返回它所回答的提问，供重新生成。
     */
    fun removeLastAnswerForRefresh(): RefreshTarget? {
        val index = lastAgentIndex()
        if (index < 0) return null
        val answer = knowledgeList[index] as ChatMessage.AgentText
        val roundId = answer.conversationRoundId
        val earlier = knowledgeList.subList(0, index).filterIsInstance<ChatMessage.UserText>()
        // The question is the latest earlier UserText in the same round. Without a round id or a
        // match it is simply the latest earlier UserText, and null when there is none.
        val question = earlier.lastOrNull { roundId != null && it.conversationRoundId == roundId }
            ?: earlier.lastOrNull()
        // Only MoreMessage items after the answer are removed, from the end backwards, before the
        // answer itself, so index still points at the answer; other items after it stay.
        for (i in knowledgeList.lastIndex downTo index + 1) {
            if (knowledgeList[i] is ChatMessage.MoreMessage) {
                knowledgeList.removeAt(i)
                notifyItemRemoved(i)
            }
        }
        knowledgeList.removeAt(index)
        notifyItemRemoved(index)
        return RefreshTarget(question, answer.time, roundId)
    }

    /**
     * Returns -1 when the list holds no AgentText, which every caller checks before casting.
     */
    private fun lastAgentIndex(): Int = knowledgeList.indexOfLast { it is ChatMessage.AgentText }
}
