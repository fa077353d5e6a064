/*
 * Every parameter has a default, so Kotlin generates a no-arg constructor and Gson leaves absent
 * keys as empty strings or null.
 */
package com.brisalor.robot.ws

import com.google.gson.annotations.SerializedName

data class WsServerMessage(
    @SerializedName("event_id") val eventId: String = "",
    @SerializedName("event") val event: String = "",
    @SerializedName("code") val code: Int? = null,
    @SerializedName("device_sn") val deviceSn: String? = null,
    @SerializedName("shengwang_uid") val shengwangUid: Int? = null
)
