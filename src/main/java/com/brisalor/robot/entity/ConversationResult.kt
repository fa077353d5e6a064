/*
 * One page of conversation history; has_more and cursor drive fetching the next page.
 */
package com.brisalor.robot.entity

data class ConversationResult(
    val cursor: String? = null,
    val has_more: Boolean = false,
    val history_list: List<ConversationItem>? = null
)
