/*
 * Parameter with only a command type and a channel, and no further settings.
 */
package com.cyrero.framework.param

data class RebootParam(
    val CMDType: Int, val channel: Int,
) : BaseDeviceParam()
