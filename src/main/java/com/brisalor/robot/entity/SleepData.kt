/*
 * Titled group of sleep items; the item list starts empty and can be appended later.
 */
package com.brisalor.robot.entity

data class SleepData(
    var title: String?,
    var totalDataHour: Int,
    var totalDataMinute: Int,
    var icon: String,
    var sleepDataList: MutableList<SleepItem> = mutableListOf()
)
