package com.cyrero.framework.param

/**
 * var, so the colour code can change on an existing instance; equality compares only it.
 */
data class NightLightColorParam(
    //夜灯8x8矩阵 0x00：关闭，0x11：红，0x12：绿，0x13：黄，0x14：蓝，0x15：紫，0x16：青，0x17：白，0x06：白正常模式
    var un_colorindex: Int // 0x00 or 0x11 or 0x12 or 0x13 or 0x14 or 0x15 or 0x16 or 0x17 or 0x06
) : BaseDeviceParam()
