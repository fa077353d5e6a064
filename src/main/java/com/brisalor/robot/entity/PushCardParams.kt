/*
 * Holds the fields of a pushed card; every field is nullable or defaulted, so any subset can be
 * built or parsed.
 */
package com.brisalor.robot.entity

import com.google.gson.annotations.SerializedName

data class PushCardParams(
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
    val created_at: Long = 0
)
