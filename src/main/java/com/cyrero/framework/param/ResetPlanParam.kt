package com.cyrero.framework.param

/**
 * repeat is a bit-flag field, so each flag must be set separately.
 */
data class ResetPlanParam(
    /*
    *   enable     是否使能 0 关， 1 开
    *   repeat     重启重复 启用位标志
    *   start_time 开机时间
    * */
    val enable: Int, val repeat: Int, val start_time: Int,
) : BaseDeviceParam()
