/*
 * Holds three integer settings, passed on as a framework device parameter.
 */
package com.brisalor.robot.entity

import com.cyrero.framework.param.BaseDeviceParam

data class TfDeviceParam(
    val CMDType: Int,
    val format: Int,
    val channel: Int
) : BaseDeviceParam()
