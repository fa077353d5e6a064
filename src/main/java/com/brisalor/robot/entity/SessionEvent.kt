/*
 * Carries nullable content and session id, suggest events, and a thinking flag that defaults to 0.
 */
package com.brisalor.robot.entity

data class SessionEvent(
    val content: String?,
    val event_list: List<SuggestEvent>,
    val session_id: String?,
    val thinking_flag: Int = 0
)
