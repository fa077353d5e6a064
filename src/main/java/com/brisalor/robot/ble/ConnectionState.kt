/*
 * Enumerates the GATT connection phases, from DISCONNECTED through READY.
 */
package com.brisalor.robot.ble

/**
 * GATT 连接状态。
 */
enum class ConnectionState {
    DISCONNECTED,
    CONNECTING,
    CONNECTED,
    READY,
    DISCONNECTING,
}
