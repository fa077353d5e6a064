/*
 * Pairs a command body with its message type string to form one request.
 */
package com.brisalor.robot.entity

data class CmdRequestParam(
    val Body: CmdBody,
    val MessageType: String
)
