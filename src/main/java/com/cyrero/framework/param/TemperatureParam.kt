/*
 * Wraps one mutable Int temperature value as a BaseDeviceParam subtype.
 */
package com.cyrero.framework.param

data class TemperatureParam(
    var temperature: Int,
) : BaseDeviceParam()
