/*
 * Suspends until the next bind-status report arrives on the GATT notifications, without writing
 * anything first.
 */
package com.brisalor.robot.ble

import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.mapNotNull

internal suspend fun BleSession.nextBindStatus(): BindStatusReport {
    return gatt.notifications
        .mapNotNull { bytes ->
            val frame = ProtocolCodec.decodeFrameOrNull(bytes) ?: return@mapNotNull null
            if (frame.cmdId != GattSpec.CMD_BIND_STATUS_REPORT) return@mapNotNull null
            // A payload that throws while parsing is dropped instead of failing the call, so
            // collection keeps waiting for a later frame.
            runCatching { ProtocolCodec.parseBindStatus(frame.payload) }.getOrNull()
        }
        .first()
}
