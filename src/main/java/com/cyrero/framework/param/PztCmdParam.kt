/*
 * Carries a pan-tilt control code together with a command type and a channel.
 */
package com.cyrero.framework.param

data class PztCmdParam(
    /*
    *   control   0-7   START_UP,LEFT,RIGHT,DOWN,STOP,START_UP_LEFT,START_UP_RIGHT,START_DOWN_LEFT,START_DOWN_RIGHT
    *
    * */
    val control: Int,
    val CMDType: Int, val channel: Int,
) : BaseDeviceParam()
