/*
 * Pairs a sub-device id and an event type with a list of reminder methods.
 */
package com.cyrero.framework.param

data class ReminderMethodParam(
    var SubDevId: String,
    var eventTypeId: Int,
    var reminder_method: List<PeripheralElement.MethodBean>,
) : BaseDeviceParam()
