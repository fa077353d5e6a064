/*
 * Immutable record of a title, an Int done value, and Long start and end.
 */
package com.brisalor.robot.entity

data class Action(
    val done: Int,
    val end: Long,
    val start: Long,
    val title: String
)
