/*
 * Plain data for one stage: duration, its percent share, min/average/max rates, the standard
 * percent range and unit.
 */
package com.brisalor.robot.entity

data class SleepStageData(
    val abnormal: Boolean,
    val averageRate: RateX,
    val duration: Long,
    val durationPercent: Float,
    val maxRate: RateX,
    val minRate: RateX,
    val rateList: Any,
    val standardMaxPercent: Float,
    val standardMinPercent: Float,
    val unit: String
)
