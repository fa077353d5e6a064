/*
 * Holds the mobile number and password a login sends.
 */
package com.brisalor.robot.entity

data class LoginRequest(
    val mobile: String,  // 手机号
    val password: String   // 密码
)
