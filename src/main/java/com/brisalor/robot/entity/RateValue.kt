/*
 * Pairs a Long timestamp with a single integer reading.
 */
package com.brisalor.robot.entity

data class RateValue(
    val time: Long,
    val value: Int
)
