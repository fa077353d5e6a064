package com.brisalor.robot.entity

import com.cyrero.framework.param.BaseDeviceParam

/**
 * 保活心跳
 */
data class KeepLiveParam(
    val CMDType: Int,
    val channel: Int
):BaseDeviceParam()
