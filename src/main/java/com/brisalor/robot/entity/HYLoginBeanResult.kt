/*
 * Holds a single non-null access token string as an immutable value.
 */
package com.brisalor.robot.entity

data class HYLoginBeanResult(
    val AccessToken: String
)
