/*
 * Event id and description; pick_file defaults to false and card_type to 0.
 */
package com.brisalor.robot.entity

data class SuggestEvent(
    val event_desc: String,
    val event_id: String,
    val pick_file: Boolean = false,
    val card_type: Int = 0,
)
