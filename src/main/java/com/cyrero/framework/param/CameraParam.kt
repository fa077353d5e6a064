/*
 * Carries one read-only integer switch field as a BaseDeviceParam subtype.
 */
package com.cyrero.framework.param

data class CameraParam(
    val device_switch: Int
): BaseDeviceParam()
