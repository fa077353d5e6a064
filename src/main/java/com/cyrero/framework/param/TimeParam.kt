/*
 * Immutable device parameter pairing an Int seconds value with an Int time zone.
 */
package com.cyrero.framework.param

data class TimeParam(
    val AppTimeSec: Int,
    val un_TimeZone: Int
) : BaseDeviceParam()
