/*
 * One conversation history entry with every field optional, so absent JSON keys leave nulls or
 * zero; Gson fills created_at from either the created_at or create_at key.
 */
package com.brisalor.robot.entity

import com.google.gson.annotations.SerializedName

data class ConversationItem(
    val session_id: String? = null,
    val user_text: String? = null,
    val user_attachments: List<String>? = null,
    val head_image: String? = null,
    val markdown: String? = null,

    val video_url: String? = null,
    val report_html_url: String? = null,

    val card_type: Int = 0,
    val actions: List<Action>? = null,

     @SerializedName(value = "created_at", alternate = ["create_at"])
    val created_at: Long? = null
)
