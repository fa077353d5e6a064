/*
 * Immutable device parameter carrying a single Int manual-record switch value.
 */
package com.cyrero.framework.param

data class TfRecordParam(
    val manual_record_switch: Int
) : BaseDeviceParam()
