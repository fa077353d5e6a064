/*
 * Pairs a command response body with its message type string.
 */
package com.brisalor.robot.entity

data class CmdResponseParam(
    val Body: CmdResponseBody,
    val MessageType: String
)
