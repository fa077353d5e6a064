/*
 * Carries one piece of chat response text tied to an event ID; finished may be null.
 */
package com.brisalor.robot.entity

data class ChatResult(
    val eventId:String,
    val content: String,
    val finished: Boolean?
)
