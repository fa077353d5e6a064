/*
 * One timed sleep segment with its stage code and length in minutes.
 */
package com.brisalor.robot.entity

data class DetailSleepData(
    val duration_min: Int,
    val end: Long,
    val stage: Int,
    val start: Long
)
