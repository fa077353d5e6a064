/*
 * Groups a message, a token and the user profile they come with.
 */
package com.brisalor.robot.entity

data class HYUserInfo(
    var message: String,
    var token: String,
    var user: HYUser
)
