/*
 * Read-only device parameter holding a single value that starts or stops following.
 */
package com.cyrero.framework.param

data class ObjTrackParam(
    val un_switch: Int // 0x00: 停止跟随，0x01：开始跟随
) : BaseDeviceParam()
