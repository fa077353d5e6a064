/*
 * Device parameter carrying one on/off switch value for the night star.
 */
package com.cyrero.framework.param

data class NightStarParam(
    var un_switch: Int // 0x00: 关闭，0x01：开启
) : BaseDeviceParam()
