/*
 * Gson maps up to six setting groups, each keyed by its snake_case JSON name, into
 * DeviceSettingItem properties; any group missing from the input stays null.
 */
package com.brisalor.robot.entity

import com.google.gson.annotations.SerializedName

data class DeviceSettingsData(
    @SerializedName("smart_care")     val smartCare:    DeviceSettingItem? = null,
    @SerializedName("invisibility")   val invisibility: DeviceSettingItem? = null,
    @SerializedName("privacy_mask")   val privacyMask:  DeviceSettingItem? = null,
    @SerializedName("safe_area")      val safeArea:     DeviceSettingItem? = null,
    @SerializedName("human_follow")   val humanFollow:  DeviceSettingItem? = null,
    @SerializedName("capture_image")  val captureImage: DeviceSettingItem? = null
)
