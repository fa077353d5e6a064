/*
 * Device parameter that holds the PeripheralElement list in a property which can be reassigned.
 */
package com.cyrero.framework.param

data class PeripheralParam(
    var dev_list : List<PeripheralElement> // 设备列表
) : BaseDeviceParam()
