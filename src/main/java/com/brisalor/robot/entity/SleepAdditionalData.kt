/*
 * Holds one measured metric: its current value, a list of rates, their average and extremes,
 * standard bounds, unit and an abnormal flag.
 */
package com.brisalor.robot.entity

data class SleepAdditionalData(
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
