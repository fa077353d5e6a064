/*
 * Holds a blood oxygen reading: current value, min, max and average rates, rate list, normal range
 * bounds and unit.
 */
package com.brisalor.robot.entity

data class BloodOxygen(
    val abnormal: Boolean,
    val averageRate: RateValue,
    val currentValue: Int,
    val maxRate: RateValue,
    val minRate: RateValue,
    val rateList: List<Rate>,
    val standardMaxValue: Int,
    val standardMinValue: Int,
    val unit:String
)
