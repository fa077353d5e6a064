/*
 * Gson payload whose event defaults to adjust_volume; callers supply the ID, deviceSn and an
 * integer volume.
 */
package com.brisalor.robot.ws

import com.google.gson.annotations.SerializedName

data class WsVolumeMessage(
    @SerializedName("event_id") val eventId: String,
    @SerializedName("event") val event: String = "adjust_volume",
    @SerializedName("device_sn") val deviceSn: String,
    @SerializedName("volume") val volume: Int
)
