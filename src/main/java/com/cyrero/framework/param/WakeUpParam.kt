package com.cyrero.framework.param

//设备唤醒
data class WakeUpParam(val DeviceId: String, val DstInfo: DstInfo,
                       val SessionId: String,
                       val SrcInfo: SrcInfo)
