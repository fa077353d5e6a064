/*
 * Typed body of a command response; DeviceParam stays a raw Gson JsonObject for later reading.
 */
package com.brisalor.robot.entity

import com.google.gson.JsonObject

data class CmdResponseBody(
    val AccessToken: String,
    val DeviceId: String,
    val DeviceParam: JsonObject,
    val SessionId: String,
    val UserName: String,
    val UserType: Int
)
