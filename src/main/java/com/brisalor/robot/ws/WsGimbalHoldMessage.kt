/*
 * Gson payload that carries a direction but no angle; event has no default, so each caller must
 * supply the event name.
 */
package com.brisalor.robot.ws

import com.google.gson.annotations.SerializedName

data class WsGimbalHoldMessage(
    @SerializedName("event_id") val eventId: String,
    @SerializedName("event") val event: String,
    @SerializedName("device_sn") val deviceSn: String,
    @SerializedName("gc_direction") val gcDirection: Int
)
