/*
 * One setting as a key, a string value and an integer switch.
 */
package com.brisalor.robot.entity

data class DeviceSettingEntry(
    val setting_key: String,
    val setting_value: String,
    val setting_switch: Int
)
