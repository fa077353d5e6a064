/*
 * Brings push payloads into the chat list, and holds them back while a streamed reply is being
 * shown. handlePushIntent turns Intent extras into payloads and passes them to PushMessageManager.
 * onResume installs a callback that either renders a payload one frame later or queues it in
 * pendingMessages while isStreaming() is true, and it also schedules a PushMessageManager.flush()
 * after 400 ms. When streaming ends, scheduleFlushAfterStreamEnd posts flushPending after 600 ms,
 * while onSuggestReady cancels the 400 ms task and flushes at once. release removes both posted
 * tasks.
 */
package com.brisalor.robot.ui.chat

import android.content.Intent
import com.google.gson.Gson
import com.brisalor.robot.databinding.ActivityChatBinding
import com.brisalor.robot.entity.PushCardParams

/**
 * 聊天页的推送消息辅助类：接收 PushMessageManager 下发的 push 并渲染到聊天列表。
 *
 *  1) 空闲时收到的 push：post 到下一帧再渲染
 *  2) 流式输出期间收到的 push：落入 [pendingMessages] 等待
 *  3) 流式结束后延迟 600ms 再渲染暂存的 push
 *  4) 建议消息就绪时：取消延迟 flush，立即 flush PushMessageManager 中的消息
 */
class ChatPushMessageHelper(
    private val binding: ActivityChatBinding,
    private val isStreaming: () -> Boolean,
    private val addPushMessage: (ChatPushPayload) -> Unit,
    private val scrollToBottom: () -> Unit
) {
    /**
     * Each extra is removed after it is read, so a second call with the same Intent finds nothing
     * to forward.
     */
    companion object {
        /** 传递知识库 push 文本的 Intent key */
        const val EXTRA_KNOWLEDGE_PUSH_CONTENT = "extra_knowledge_push_content"
        /** 传递 card_message JSON 的 Intent key */
        const val EXTRA_CARD_MESSAGE_PUSH_CONTENT = "extra_card_message_push_content"
    }

    /**
     * Filled only by the new-message callback and drained only by flushPending, which renders the
     * payloads in arrival order.
     */
    private val pendingMessages = mutableListOf<ChatPushPayload>()
    /**
     * A non-null field means a task is still queued; this one is posted on recyclerView and the
     * next on root, so removeCallbacks must use the same view.
     */
    private var streamEndFlushRunnable: Runnable? = null
    private var delayedFlushRunnable: Runnable? = null

    /** 解析 Intent 中的 push 消息并注入推送通道并清除参数 */
    fun handlePushIntent(intent: Intent?) {
        intent?.getStringExtra(EXTRA_KNOWLEDGE_PUSH_CONTENT)?.let { text ->
            intent.removeExtra(EXTRA_KNOWLEDGE_PUSH_CONTENT)
            PushMessageManager.receiveMessage(ChatPushPayload.Knowledge(text))
        }
        intent?.getStringExtra(EXTRA_CARD_MESSAGE_PUSH_CONTENT)?.let { json ->
            intent.removeExtra(EXTRA_CARD_MESSAGE_PUSH_CONTENT)
            // Malformed JSON becomes null through runCatching and the card is dropped without
            // error.
            val card = runCatching { Gson().fromJson(json, PushCardParams::class.java) }.getOrNull()
            if (card != null) {
                PushMessageManager.receiveMessage(ChatPushPayload.CardMessage(card))
            }
        }
    }

    /** 注册新消息回调，并延迟 flush 已缓存的消息 */
    fun onResume() {
        PushMessageManager.isChatting = true
        // isStreaming() is checked again inside post because streaming may start in the frame
        // between delivery and rendering; a payload caught that way is queued, not drawn
        // mid-stream.
        PushMessageManager.onNewMessage = { payload ->
            if (isStreaming()) {
                // 流式期间：先暂存，流式结束后再渲染
                pendingMessages.add(payload)
            } else {
                // 空闲期收到 push：延一帧再渲染，届时若已开始流式则改为暂存。
                binding.recyclerView.post {
                    if (isStreaming()) pendingMessages.add(payload)
                    else addPushMessage(payload)
                }
            }
        }
        // 延迟 400ms 再 flush PushMessageManager 中的消息
        delayedFlushRunnable = Runnable { delayedFlushRunnable = null; PushMessageManager.flush() }
        // The runnable nulls its own field before flushing, so a later release or onSuggestReady
        // does not try to remove a task that has already run.
        binding.root.postDelayed(delayedFlushRunnable!!, 400)
    }

    /** 取消新消息回调 */
    fun onPause() {
        PushMessageManager.isChatting = false
        // Only the callback is detached; pendingMessages and any posted tasks stay until
        // flushPending or release.
        PushMessageManager.onNewMessage = null
    }

    /** 移除尚未执行的延迟任务 */
    fun release() {
        delayedFlushRunnable?.let { binding.root.removeCallbacks(it) }
        delayedFlushRunnable = null
        streamEndFlushRunnable?.let { binding.recyclerView.removeCallbacks(it) }
        streamEndFlushRunnable = null
    }

    /** 建议消息就绪时，取消延迟 flush 并立刻 flush 缓存的消息 */
    fun onSuggestReady() {
        delayedFlushRunnable?.let { binding.root.removeCallbacks(it) }
        delayedFlushRunnable = null
        PushMessageManager.flush()
    }

    /** 流式结束后延迟 600ms，再刷新所有未插入消息 */
    fun scheduleFlushAfterStreamEnd() {
        streamEndFlushRunnable?.let { binding.recyclerView.removeCallbacks(it) }
        streamEndFlushRunnable = null
        // An earlier stream-end task is cancelled first, so repeated calls restart the window:
        // calls at t=0 and t=300 ms give one flush at t=900 ms.
        if (pendingMessages.isEmpty()) return
        streamEndFlushRunnable = Runnable {
            flushPending()
            streamEndFlushRunnable = null
        }
        binding.recyclerView.postDelayed(streamEndFlushRunnable!!, 600)
    }

    /** 立刻渲染暂存的消息，清空队列并滚动到底部 */
    fun flushPending() {
        // A direct call supersedes a scheduled one, so queued payloads are rendered once.
        streamEndFlushRunnable?.let { binding.recyclerView.removeCallbacks(it) }
        streamEndFlushRunnable = null
        if (pendingMessages.isEmpty()) return
        // Payloads are added one by one, followed by a single scroll to the bottom.
        pendingMessages.forEach { addPushMessage(it) }
        pendingMessages.clear()
        scrollToBottom()
    }

}
