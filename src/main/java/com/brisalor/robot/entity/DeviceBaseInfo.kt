/*
 * Holds a device's status snapshot: identity, online flag, Wi-Fi details, battery, optional
 * climate readings and CPU, memory and free-disk figures.
 */
package com.brisalor.robot.entity

/**
 * Wi-Fi signal, battery, CPU, memory and free disk have no defaults and must be supplied;
 * online_status defaults to 0.
 */
data class DeviceBaseInfo(
    val device_nickname: String? = null,
    val device_sn: String? = null,
    val device_name: String? = null,
    val device_model: String? = null,
    val online_status: Int = 0,
    val wifi_name: String? = null,
    val wifi_ssid: String? = null,
    val wifi_rssi: Double,
    val battery: Int,
    val temperature: Double? = null,
    val humidity: Double? = null,
    val cpu_usage: Double,
    val memory_usage: Double,
    val disk_free: Long,
)
