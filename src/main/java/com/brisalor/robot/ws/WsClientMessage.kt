/*
 * Outgoing message body whose JSON keys come from the SerializedName annotations; deviceSn can be
 * left out and then is null.
 */
package com.brisalor.robot.ws

import com.google.gson.annotations.SerializedName

data class WsClientMessage(
    @SerializedName("event_id") val eventId: String,
    @SerializedName("event") val event: String,
    @SerializedName("device_sn") val deviceSn: String? = null
)
