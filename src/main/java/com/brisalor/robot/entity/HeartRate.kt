/*
 * Holds one heart-rate snapshot: current value, abnormal flag, summary values, samples, standard
 * range and unit.
 */
package com.brisalor.robot.entity

data class HeartRate(
    val abnormal: Boolean,
    val averageRate: RateValue,
    val currentValue: Int,
    val maxRate: RateValue,
    val minRate: RateValue,
    val rateList: List<Rate>,
    val standardMaxValue: Int,
    val standardMinValue: Int,
    val unit: String
)
