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
/**
 * Every field is nullable and defaults to 0, so callers must handle null as well as 0.
 */
data class RateValue(
    val value: Int? = 0,
    val index: Int? = 0,
    val time: Long? = 0
)
data class Rate(
    val rateValue: Int? = 0,
    val time: Long? = 0
)
