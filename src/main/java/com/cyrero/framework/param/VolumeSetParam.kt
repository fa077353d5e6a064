package com.cyrero.framework.param

//音量调节
data class VolumeSetParam(
    val volume: Int
) : BaseDeviceParam()
