/*
 * Two push payload kinds, knowledge text and a parsed card, sealed so `when` can be exhaustive.
 */
package com.brisalor.robot.ui.chat

import com.brisalor.robot.entity.PushCardParams

sealed class ChatPushPayload {
    data class Knowledge(val content: String) : ChatPushPayload()
    data class CardMessage(val card: PushCardParams) : ChatPushPayload()
}
