/*
 * Minimal result wrapper carrying a single mobile string field.
 */
package com.brisalor.robot.entity

data class CommonResult(
    val mobile: String
)
