/*
 * Bundles the access token, session, user identity, target device ID and device parameters for one
 * command.
 */
package com.brisalor.robot.entity

import com.cyrero.framework.param.BaseDeviceParam

data class CmdBody(
    val AccessToken: String,
    val DeviceId: String,
    val DeviceParam: BaseDeviceParam,
    val SessionId: String,
    val UserName: String,
    val UserType: Int
)
