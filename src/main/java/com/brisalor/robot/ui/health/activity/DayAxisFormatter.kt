/*
 * Labels day-chart x positions with hour marks at the start, quarters and end of the series, blank
 * elsewhere; with 25 points, indices 0, 6, 12, 18 and 24 give 00:00 through 24:00.
 */
package com.brisalor.robot.ui.health.activity

import com.github.mikephil.charting.formatter.ValueFormatter

class DayAxisFormatter(private val total: Int) : ValueFormatter() {
    override fun getFormattedValue(value: Float): String {
        val index = value.toInt()
        return when {
            index == 0 -> "00:00"
            index == (total - 1) / 4 -> "06:00"
            index == (total - 1) / 2 -> "12:00"
            index == (total - 1) * 3 / 4 -> "18:00"
            index == total - 1 || index == total -> "24:00"
            else -> ""
        }
    }
}
