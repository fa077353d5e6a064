/*
 * Has the same shape as RateValue, but holds the reading as a Double.
 */
package com.brisalor.robot.entity

data class RateX(
    val time: Long,
    val value: Double
)
