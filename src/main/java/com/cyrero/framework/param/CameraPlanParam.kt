/*
 * Holds four read-only integers (enable, repeat, start time and end time) as a device parameter.
 */
package com.cyrero.framework.param

data class CameraPlanParam(
    val enable: Int,
    val repeat: Int,
    val start_time: Int,
    val end_time: Int
): BaseDeviceParam()
