/*
 * Gson payload whose event defaults to set_video_quality; callers supply the ID, deviceSn and an
 * integer videoQuality.
 */
package com.brisalor.robot.ws

import com.google.gson.annotations.SerializedName

data class WsVideoQualityMessage(
    @SerializedName("event_id") val eventId: String,
    @SerializedName("event") val event: String = "set_video_quality",
    @SerializedName("device_sn") val deviceSn: String,
    @SerializedName("video_quality") val videoQuality: Int
)
