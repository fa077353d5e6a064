package com.brisalor.robot.ble

/**
 * 0x81 设备信息帧的解析结果。
 */
data class DeviceInfo(
    val protocolVersion: Int,
    val serialNumber: String,
    val firmwareVersion: String,
    val wifiConnected: Boolean,
    val cloudOnline: Boolean,
    val bound: Boolean,
)
