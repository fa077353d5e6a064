/*
 * Mutable schedule value with four Int fields that extends no base parameter class.
 */
package com.cyrero.framework.param

data class WarnSchedule(
    var un_switch: Int,
    var un_repeat: Int,
    var start_time: Int,
    var end_time: Int
)
