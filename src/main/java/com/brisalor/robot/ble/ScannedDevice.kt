/*
 * Holds one scan result and derives the address and short SN from it.
 */
package com.brisalor.robot.ble

import android.bluetooth.BluetoothDevice

/**
 * 扫描到的 BLE 设备信息。
 */
data class ScannedDevice(
    val device: BluetoothDevice,
    val name: String?,
    val rssi: Int,
) {
    val address: String get() = device.address

    /** 设备短 SN（即广播名去掉前缀 QNB002 并去除首尾空白后的部分） */
    val shortSn: String? get() = name?.removePrefix("QNB002")?.trim()

    /**
     * The address is masked through BleLog, so logging a device does not print the full MAC.
     */
    override fun toString(): String = "ScannedDevice(address=${BleLog.maskMac(address)}, name=$name, rssi=$rssi)"
}
