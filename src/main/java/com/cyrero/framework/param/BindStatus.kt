/*
 * Pairs a device ID string with an integer bind status value.
 */
package com.cyrero.framework.param

data class BindStatus(
    val deviceID: String,
    val bindStatus: Int
)
