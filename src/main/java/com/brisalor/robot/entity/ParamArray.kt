package com.brisalor.robot.entity

import com.google.gson.JsonObject

/**
 * DeviceParam stays a raw JsonObject, so its fields are not bound or checked here.
 */
data class ParamArray(
    val CMDType: String,
    val DeviceParam: JsonObject,
)
