/*
 * Device parameter carrying the night mode's manual/auto flag and its day/night state.
 */
package com.cyrero.framework.param

data class NightModeParam(
    var un_auto: Int, // 0x00: 手动，0x01：自动
    var un_day_night: Int // 0x00白天，0x01：夜晚
) : BaseDeviceParam()
