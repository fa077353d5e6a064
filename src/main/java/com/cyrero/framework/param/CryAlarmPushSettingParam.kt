/*
 * Groups seven mutable integer settings, among them sensitivity and start and end times, as one
 * device parameter.
 */
package com.cyrero.framework.param

data class CryAlarmPushSettingParam(
    var un_switch: Int,
    var un_sensitivity: Int,
    var un_soundsoothes: Int,
    var un_musicindex: Int,
    var starttime: Int,
    var endtime: Int,
    var un_nightlamp: Int
): BaseDeviceParam()
