/*
 * Holds a login reply's code and message, with user data that may be null.
 */
package com.brisalor.robot.entity

data class LoginResponse(
    val code: Int,
    val message: String,
    val data: UserData?
)
