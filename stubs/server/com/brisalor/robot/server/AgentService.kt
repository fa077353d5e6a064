/*
 * Part of the company server's stand-in (see CompanyServer): the AI agent. The chat stream
 * (POST /api/v1/agent/conversation) answers each message with server-sent events built from it, in
 * the form data/StreamChatClient and ChatViewModel parse: lines `data: {"data":{"session_id",
 * "thinking_flag","content","event_list"}}`, one thinking event, the answer in pieces, then
 * `data: [DONE]`, paced over about a second. Each round is kept as conversation history, which the
 * other agent calls read.
 */
package com.brisalor.robot.server

import com.google.gson.JsonParser
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest
import java.util.concurrent.TimeUnit

class AgentService(private val s: CompanyServer) {
    private class Round(val user: User, val sessionId: String, val text: String, val attachments: List<String>, val answer: String) {
        val at = now()
        var feedback: String? = null
    }

    private val rounds = mutableListOf<Round>()

    fun clear() = synchronized(s) { rounds.clear() }

    fun stream(request: RecordedRequest): MockResponse {
        val events = synchronized(s) {
            val user = s.userOf(request) ?: return MockResponse().setResponseCode(401)
            val body = JsonParser.parseString(request.body.readUtf8().ifBlank { "{}" }).asJsonObject
            val text = body.get("content")?.asString.orEmpty()
            val sessionId = body.get("session_id")?.asString?.takeIf { it.isNotBlank() } ?: "s-" + newId().take(12)
            val attachments = body.getAsJsonArray("attachments")?.map { it.asJsonObject.get("url").asString }.orEmpty()
            val round = Round(user, sessionId, text, attachments, answer(user, text, attachments))
            rounds += round
            listOf(event(sessionId, 1, "正在理解：$text")) + round.answer.chunked(8).map { event(sessionId, 0, it) }
        }
        val body = events.joinToString("") { "data: $it\n\n" } + "data: [DONE]\n\n"
        // Paced like a model writing its answer, so the thinking phase lasts a moment.
        return MockResponse().setHeader("Content-Type", "text/event-stream").setChunkedBody(body, 64)
            .throttleBody(16, 20, TimeUnit.MILLISECONDS)
    }

    private fun event(sessionId: String, thinking: Int, content: String) = s.gson.toJson(mapOf("data" to mapOf(
        "session_id" to sessionId, "thinking_flag" to thinking, "content" to content, "event_list" to emptyList<Any>())))

    private fun answer(user: User, text: String, attachments: List<String>): String {
        val files = if (attachments.isEmpty()) "" else "（已收到${attachments.size}个附件）"
        val baby = s.defaultChild(user)?.name?.let { "结合${it}的情况，" }.orEmpty()
        return "关于「$text」$files：${baby}建议先观察宝宝的状态，有变化随时告诉我。"
    }

    private fun latest(user: User) = rounds.lastOrNull { it.user == user }

    private fun emotion(text: String) = when {
        listOf("哭", "闹", "难过", "不舒服").any { it in text } -> "sad"
        listOf("笑", "开心", "高兴").any { it in text } -> "happy"
        else -> "calm"
    }

    fun routes(): Map<String, (Call) -> Any?> = mapOf(
        "agent/more" to { c ->
            c.user
            val content = c.need("content")
            mapOf("id" to newId(), "time" to now(), "event_list" to listOf("详细说说$content", "${content}需要注意什么").mapIndexed { i, desc ->
                mapOf("event_desc" to desc, "event_id" to "more-$i", "pick_file" to false, "card_type" to 0)
            })
        },
        "agent/2g-suggest" to { c ->
            val user = c.user
            val last = latest(user)
            val baby = s.defaultChild(user)?.name ?: "宝宝"
            // With readings from the robot in the last day, the suggestion is the day's health report card.
            val report = s.vitals.any { it.babyId == s.defaultChild(user)?.id && it.time > now() - 86_400_000 }
            mapOf("id" to newId(), "time" to now(), "card_type" to if (report) 7 else 0, "created_at" to now(), "greeting" to "${user.nickname}，你好",
                "markdown" to (if (report) "${baby}今日的健康报告已生成" else last?.let { "上次聊到「${it.text}」，要继续吗？" } ?: "今天想了解${baby}的什么？"),
                "session_id" to last?.sessionId, "user_text" to last?.text)
        },
        "agent/2g-feedback" to { c ->
            val round = rounds.lastOrNull { it.user == c.user && it.sessionId == c.str("session_id") } ?: fail("会话不存在")
            round.feedback = c.need("feedback")
            null
        },
        "agent/conversation/history" to { c ->
            val user = c.user
            // Each round is a question (card_type 0) and its answer (-1); pages go back in time, each in reading order.
            val all = rounds.filter { it.user == user }.flatMap {
                listOf(mapOf("session_id" to it.sessionId, "user_text" to it.text, "user_attachments" to it.attachments,
                    "card_type" to 0, "created_at" to it.at),
                    mapOf("session_id" to it.sessionId, "markdown" to it.answer, "card_type" to -1, "created_at" to it.at))
            }
            val (items, next) = s.page(all.reversed(), c.str("cursor"), c.int("page_size"))
            mapOf("cursor" to next, "has_more" to next.isNotEmpty(), "history_list" to items.reversed())
        },
        "bailian/invoke" to { c ->
            val user = c.user
            val text = c.need("text")
            val photo = s.photos.filter { it.babyId == s.defaultChild(user)?.id }.maxByOrNull { it.takeAt }
            mapOf("bailian_resp" to mapOf("output" to mapOf("action" to "prompt_${c.int("prompt") ?: 0}",
                "advice" to "关于「$text」：多陪伴、多观察。", "emotion" to emotion(text))),
                "image_source" to mapOf("image" to photo?.url.orEmpty(), "source" to "album", "uuid" to (c.str("uuid") ?: user.uuid)))
        },
    )
}
