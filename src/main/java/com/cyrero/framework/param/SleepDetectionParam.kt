/*
 * Holds six mutable Int sleep-detection settings as a BaseDeviceParam subtype, with data-class
 * equality and copy.
 */
package com.cyrero.framework.param

data class SleepDetectionParam(
    var un_switch: Int,
    var detect_masked_face: Int,
    var detect_awaken: Int,
    var detect_motion: Int,
    var sleep_quality: Int,
    var heartrate_breathe: Int
) : BaseDeviceParam()
