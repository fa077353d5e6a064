/*
 * Holds fixed string identifiers for six device settings, one constant per setting.
 */
package com.brisalor.robot.ui.aiset

object DeviceSettingKeys {
    const val PRIVACY_MASK = "privacy_mask"
    const val SAFE_AREA = "safe_area"
    const val INVISIBILITY = "invisibility"
    const val CAPTURE_IMAGE = "capture_image"
    const val HUMAN_FOLLOW = "human_follow"
    const val SMART_CARE = "smart_care"
}
