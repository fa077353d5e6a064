package com.brisalor.robot.entity

/**
 * 保活心跳
 */
data class KeepLiveParam(
    val CMDType: Int,
    val channel: Int
):BaseDeviceParam()
