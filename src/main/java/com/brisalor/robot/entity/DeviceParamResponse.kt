/*
 * Holds a command reply's body, message type and numeric result code.
 */
package com.brisalor.robot.entity

data class DeviceParamResponse(
    val Body: CmdResponseBody,
    val MessageType: String,
    val ResultCode: Int
)
