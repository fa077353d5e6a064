/*
 * Time window with an enable flag and repeat days; it does not extend BaseDeviceParam and is
 * nested inside PushIntervalParam.
 */
package com.cyrero.framework.param

data class Schedule(
    /**
     * 0：Disable,1:Enable
     */
    var enable: Int,
    /**
     * 重复天
     */
    var repeat: Int,
    /**
     * 开始时间
     */
    var start_time: Int,
    /**
     * 结束时间
     */
    var end_time: Int
)
