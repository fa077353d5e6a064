package com.brisalor.robot.entity

// ─────────── 单个 setting 项 ───────────
data class DeviceSettingItem(
    val setting_value: String = "{}",
    val setting_switch: Int = 2
)
