/*
 * Wraps a payload of any type together with a numeric code and a message.
 */
package com.brisalor.robot.entity

data class BaseResponse<T>(
    val data: T,
    val code: Int,
    val message: String
)
