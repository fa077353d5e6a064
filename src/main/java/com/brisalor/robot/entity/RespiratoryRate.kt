/*
 * Bundles the current respiratory value, average, min and max rates, a rate list, standard bounds
 * and an abnormal flag.
 */
package com.brisalor.robot.entity

data class RespiratoryRate(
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
