/*
 * Names week-chart x positions Sunday through Saturday at integer sixths of the point count; with
 * 7 points, indices 0 to 6 each get one day, and other positions stay blank.
 */
package com.brisalor.robot.ui.health.activity

import com.github.mikephil.charting.formatter.ValueFormatter

class WeekAxisFormatter(private val total: Int) : ValueFormatter() {
    override fun getFormattedValue(value: Float): String {
        val index = value.toInt()
        return when {
            index == 0 -> "周日"
            index == total / 6 -> "周一"
            index == total / 3 -> "周二"
            index == total / 2 -> "周三"
            index == total * 2 / 3 -> "周四"
            index == total * 5 / 6 -> "周五"
            index == total - 1 -> "周六"
            else -> ""
        }
    }
}
