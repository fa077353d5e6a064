/*
 * Checks which x-axis slots of the health report's day, week and month charts carry a label, and
 * what each label reads.
 */
package com.brisalor.robot.ui.health.activity

import org.junit.Assert.assertEquals
import org.junit.Test

/** The report's x axis labels: only the quarter (day, month) or each (week) point of the slots is named. */
class AxisFormatterTest {

    /**
     * Asks the formatter for every slot from 0 to total - 1 and keeps only the non-empty labels,
     * keyed by slot index.
     */
    private fun labels(formatter: com.github.mikephil.charting.formatter.ValueFormatter, total: Int) =
        (0 until total).map { formatter.getAxisLabel(it.toFloat(), null) }.withIndex().filter { it.value.isNotEmpty() }
            .associate { it.index to it.value }

    /**
     * Labels fall on slots 0, 5, 11, 17 and 23, so the last of the 24 hourly slots reads 24:00.
     */
    @Test
    fun dayOfTwentyFourHoursIsLabelledEverySixHours() = assertEquals(
        mapOf(0 to "00:00", 5 to "06:00", 11 to "12:00", 17 to "18:00", 23 to "24:00"), labels(DayAxisFormatter(24), 24))

    @Test
    fun weekNamesEachOfItsSevenDays() = assertEquals(
        listOf("周日", "周一", "周二", "周三", "周四", "周五", "周六"), labels(WeekAxisFormatter(7), 7).values.toList())

    /**
     * The 31 days are labelled on slots 0, 7, 15, 22 and 30, each with a week name.
     */
    @Test
    fun monthOfThirtyOneDaysIsLabelledByWeek() = assertEquals(
        mapOf(0 to "第一周", 7 to "第二周", 15 to "第三周", 22 to "第四周", 30 to "第五周"), labels(MonthAxisFormatter(31), 31))
}
