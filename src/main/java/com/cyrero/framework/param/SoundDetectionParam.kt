/*
 * Immutable device parameter with two Int values; change them through copy().
 */
package com.cyrero.framework.param

data class SoundDetectionParam(
    val un_switch: Int,
    val un_sensitivity: Int
) : BaseDeviceParam()
