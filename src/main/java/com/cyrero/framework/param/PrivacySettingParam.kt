/*
 * Privacy-mask setting: a switch plus a rectangle from the top-left corner (x0, y0) to the
 * bottom-right corner (x1, y1).
 */
package com.cyrero.framework.param

data class PrivacySettingParam(
    /**
     * 画幅屏蔽开关
     */
    var un_switch: Int,
    /**
     * x像素点，左上角
     */
    var x0: Int,
    /**
     * x像素点，右下角
     */
    var x1: Int,
    /**
     * y像素点，左上角
     */
    var y0: Int,
    /**
     * y像素点。右下角
     */
    var y1: Int
) : BaseDeviceParam()
