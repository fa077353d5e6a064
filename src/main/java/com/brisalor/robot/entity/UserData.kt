/*
 * Immutable record of the session token, user id and nickname strings.
 */
package com.brisalor.robot.entity

data class UserData(
    val token: String,
    val userId: String,
    val nickname: String,
)
