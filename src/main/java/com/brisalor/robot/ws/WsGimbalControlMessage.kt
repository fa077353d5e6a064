/*
 * Gson serializes each field under its snake_case key; event defaults to gimbal_control, leaving
 * callers to set the ID, deviceSn, direction and angle.
 */
package com.brisalor.robot.ws

import com.google.gson.annotations.SerializedName

data class WsGimbalControlMessage(
    @SerializedName("event_id") val eventId: String,
    @SerializedName("event") val event: String = "gimbal_control",
    @SerializedName("device_sn") val deviceSn: String,
    @SerializedName("gc_direction") val gcDirection: Int,
    @SerializedName("gc_angle") val gcAngle: Int
)
