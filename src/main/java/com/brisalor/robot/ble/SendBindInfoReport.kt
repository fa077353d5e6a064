/*
 * Writes an already-built bind-info frame and returns the first bind-status report that follows.
 * The title, summary and detail strings are passed only to writeFrame.
 */
package com.brisalor.robot.ble

import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onSubscription

internal suspend fun BleSession.sendBindInfoReport(
    frame: ByteArray,
    title: String,
    summary: String,
    detail: String
): BindStatusReport {
    return gatt.notifications
        // Write only once subscribed, so the reply cannot be missed.
        .onSubscription { gatt.writeFrame(frame, GattSpec.CMD_SEND_BIND_INFO, title, summary, detail) }
        .mapNotNull { bytes ->
            val decoded = ProtocolCodec.decodeFrameOrNull(bytes) ?: return@mapNotNull null
            if (decoded.cmdId != GattSpec.CMD_BIND_STATUS_REPORT) return@mapNotNull null
            // Frames that fail to decode, carry another command, or fail to parse are skipped.
            // Nothing here bounds the wait, so it lasts until a valid report arrives.
            runCatching { ProtocolCodec.parseBindStatus(decoded.payload) }.getOrNull()
        }
        .first()
}
