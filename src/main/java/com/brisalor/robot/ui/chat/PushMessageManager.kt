/*
 * Buffers chat push payloads until a listener is set and chatting is active, then delivers them.
 */
package com.brisalor.robot.ui.chat

object PushMessageManager {
    private val pendingMessages = mutableListOf<ChatPushPayload>()
    var isChatting = false
    var onNewMessage: ((ChatPushPayload) -> Unit)? = null

    fun receiveMessage(msg: ChatPushPayload) {
        // Delivered directly only when both conditions hold; otherwise the message is queued.
        if (isChatting && onNewMessage != null) {
            onNewMessage?.invoke(msg)
        } else {
            pendingMessages.add(msg)
        }
    }

    fun flush() {
        if (onNewMessage == null) return
        // Copies, then clears before delivering, so a message re-queued from the callback isn't
        // lost.
        val messages = pendingMessages.toList()
        pendingMessages.clear()
        messages.forEach { onNewMessage?.invoke(it) }
    }
}
