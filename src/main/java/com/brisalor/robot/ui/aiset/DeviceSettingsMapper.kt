/*
 * Converts between server device-setting items and the framework's privacy and boundary parameter
 * objects. On the server side, values are JSON strings with a 1 (on) / 2 (off) switch; the
 * framework objects use a 1 (on) / 0 (off) switch. Parsing methods decode setting_value with Gson
 * and fall back to default value objects when parsing throws. The ValueJson methods encode
 * parameters back to JSON strings, which pair with buildEntry to form an entry.
 */
package com.brisalor.robot.ui.aiset

import com.google.gson.Gson
import com.cyrero.framework.param.BoundarySettingParam
import com.cyrero.framework.param.BoundarySettingParamElement
import com.cyrero.framework.param.PrivacySettingParam
import com.brisalor.robot.entity.DeviceSettingEntry
import com.brisalor.robot.entity.DeviceSettingItem
import com.brisalor.robot.entity.HumanFollowValue
import com.brisalor.robot.entity.PrivacyMaskValue
import com.brisalor.robot.entity.SafeAreaPoint
import com.brisalor.robot.entity.SafeAreaValue

object DeviceSettingsMapper {
    private val gson = Gson()

    /**
     * SWITCH_ values are the server encoding; UN_SWITCH_ values are the framework encoding.
     */
    const val SWITCH_ON = 1
    const val SWITCH_OFF = 2
    const val UN_SWITCH_ON = 1
    const val UN_SWITCH_OFF = 0

    /**
     * Only exactly 1 counts as on; null, 0, 2 or any other value is off.
     */
    fun isSettingOn(settingSwitch: Int?): Boolean = settingSwitch == SWITCH_ON

    fun toSettingSwitch(isOn: Boolean): Int = if (isOn) SWITCH_ON else SWITCH_OFF

    /**
     * Maps the server encoding to the framework encoding: for example, 2 becomes 0, and null also
     * becomes 0.
     */
    fun toUnSwitch(settingSwitch: Int?): Int = if (isSettingOn(settingSwitch)) UN_SWITCH_ON else UN_SWITCH_OFF

    fun buildEntry(settingKey: String, settingValue: String, isOn: Boolean): DeviceSettingEntry {
        return DeviceSettingEntry(
            settingKey,
            settingValue,
            toSettingSwitch(isOn)
        )
    }

    fun parsePrivacyMask(item: DeviceSettingItem?): PrivacySettingParam {
        // A null item or null setting_value is parsed as "{}". If parsing throws, a default
        // PrivacyMaskValue replaces the result.
        val value = runCatching {
            gson.fromJson(item?.setting_value ?: "{}", PrivacyMaskValue::class.java)
        }.getOrDefault(PrivacyMaskValue())
        return PrivacySettingParam(
            toUnSwitch(item?.setting_switch),
            value.x0,
            value.x1,
            value.y0,
            value.y1
        )
    }

    /**
     * Only the coordinates are encoded. The on/off state travels separately, as the switch
     * argument of buildEntry.
     */
    fun privacyMaskValueJson(param: PrivacySettingParam): String {
        return gson.toJson(
            PrivacyMaskValue(
                x0 = param.x0,
                y0 = param.y0,
                x1 = param.x1,
                y1 = param.y1
            )
        )
    }

    fun parseSafeArea(item: DeviceSettingItem?): BoundarySettingParam {
        val value = runCatching {
            gson.fromJson(item?.setting_value ?: "{}", SafeAreaValue::class.java)
        }.getOrDefault(SafeAreaValue())
        // The switch is converted to the framework encoding before the points become a boundary
        // parameter.
        return value.toBoundaryParam(toUnSwitch(item?.setting_switch))
    }

    fun safeAreaValueJson(param: BoundarySettingParam): String {
        return gson.toJson(param.toSafeAreaValue())
    }

    fun parseHumanFollowTarget(item: DeviceSettingItem?): Int {
        val value = runCatching {
            gson.fromJson(item?.setting_value ?: "{}", HumanFollowValue::class.java)
        }.getOrDefault(HumanFollowValue())
        return value.follow_target
    }

    fun humanFollowValueJson(followTarget: Int): String {
        return gson.toJson(HumanFollowValue(follow_target = followTarget))
    }

    private fun SafeAreaValue.toBoundaryParam(unSwitch: Int): BoundarySettingParam {
        // All points go into a single Perms element, so the result has zero or one element. For
        // example, three points give pcnt 3 and a perms size of 1.
        val perms = if (points.isEmpty()) {
            mutableListOf()
        } else {
            mutableListOf(
                BoundarySettingParamElement.Perms().apply {
                    pcnt = points.size
                    rect = points.map { point ->
                        BoundarySettingParamElement.Rect().apply {
                            x = point.x
                            y = point.y
                        }
                    }
                }
            )
        }
        // perms.size is passed alongside the list, so the count always matches its length.
        return BoundarySettingParam(
            unSwitch,
            0,
            0,
            0,
            0,
            perms.size,
            perms
        )
    }

    private fun BoundarySettingParam.toSafeAreaValue(): SafeAreaValue {
        // Only the first Perms element is read, so points in any later elements are dropped. With
        // no elements, the JSON holds an empty points list.
        val rects = perms.firstOrNull()?.rect ?: emptyList()
        return SafeAreaValue(
            points = rects.map { rect ->
                SafeAreaPoint(x = rect.x, y = rect.y)
            }
        )
    }
}
