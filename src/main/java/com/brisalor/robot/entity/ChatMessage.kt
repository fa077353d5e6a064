/*
 * Models each kind of entry a chat list can hold as one closed family of message types, each
 * carrying an id and a time. Most subtypes are immutable data classes, but AgentText has var text,
 * isThinking and newTableLineArrived plus a mutable tableLines list, so a streamed reply can be
 * updated in place. Several types carry an optional conversationRoundId for grouping entries by
 * round.
 */
package com.brisalor.robot.entity

import com.google.gson.annotations.SerializedName

/**
 * Because the class is sealed, a when expression over ChatMessage must cover every subtype, so
 * adding one forces each such expression to handle it.
 */
sealed class ChatMessage {
    /**
     * Abstract, so every subtype must supply id and time through its constructor.
     */
    abstract val id: String
    abstract val time: Long
    

    data class UserText(
        override val id: String,
        override val time: Long,
        val text: String,
        val imageUrl: String? = null,
        val localImageUri: String? = null,  // 本地图片URI
        val fileUrl: String? = null,
        val fileName: String? = null,
        val conversationRoundId: String? = null  // 对话轮次 ID
    ) : ChatMessage()

    data class ImageMessage(override val id: String, override val time: Long, val url: String, val isUser: Boolean) : ChatMessage()

    data class UserTime(override val id: String, override val time: Long, val text: String) : ChatMessage()



    /** 卡片消息：带 markdown/视频/图片/动作按钮 */
    data class HistoryRecordCard(
        override val id: String,
        override val time: Long,
        val markdown: String,
        val headImage: String,
        val videoUrl: String,
        val cardType: Int,
        val actions: List<Action>? = null,
        val conversationRoundId: String? = null  // 对话轮次 ID
    ) : ChatMessage() {
        // 折叠状态：true=展开全部, false=折叠(默认)
        var expanded: Boolean = false
    }

    /** Agent 文本：可流式更新 text / isThinking */
    data class AgentText(
        override val id: String,
        override val time: Long,
        var text: String,
        var isThinking: Boolean = false,
        val isStreaming: Boolean = false,
        val isStreamResponse: Boolean = false,
        val sessionId: String? = null,
        val tableLines: MutableList<String> = mutableListOf(),
        var newTableLineArrived: Boolean = false,
        val conversationRoundId: String? = null  // 对话轮次 ID
    ) : ChatMessage()

    data class CardMessage(override val id: String, override val time: Long, val title: String, val options: List<String>) : ChatMessage()

    /**
     * As in HistoryRecordCard, expanded and showHead live in the class body, so the data-class
     * equals, hashCode and copy ignore them, and a copy starts with both false. The SerializedName
     * annotation lets Gson fill created_at from either a created_at or a create_at key.
     */
    data class SuggestMessage(
        override val id: String,
        override val time: Long,
        val actions: List<Action>? = null,
        val card_type: Int,
        @SerializedName(value = "created_at", alternate = ["create_at"])
        val created_at: Long,
        val greeting: String? = null,
        val head_image: String? = null,
        val markdown: String? = null,
        val report_html_url: String? = null,
        val session_id: String? = null,
        val user_attachments: List<String>? = null,
        val user_text: String? = null,
        val video_url: String? = null,
        val collapsible: Boolean = false
    ) : ChatMessage() {
        // 展开/折叠状态：true=展开全部, false=折叠(默认)
        var expanded: Boolean = false
        // 是否显示头像/元信息
        var showHead: Boolean = false
    }

    data class MoreMessage(override val id: String, override val time: Long, val event_list: List<SuggestEvent>) : ChatMessage()

    data class SystemTips(override val id: String, override val time: Long, val tips: String) : ChatMessage()
}
