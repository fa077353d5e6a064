/*
 * Pairs a command type string with any BaseDeviceParam subtype, so one wrapper carries every
 * parameter kind.
 */
package com.cyrero.framework.param

data class DevParamArray(
    val CMDType: String,
    val DeviceParam: BaseDeviceParam
): BaseParamArray()
