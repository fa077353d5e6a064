/*
 * Holds one mutable integer switch field as a device parameter subtype.
 */
package com.cyrero.framework.param

data class AiDetectionBoxParam(
    var un_switch: Int,
): BaseDeviceParam()
