/*
 * Labels month-chart x positions as weeks one to five at the start, quarters and end of the
 * series; with 31 points, indices 0, 7, 15, 22 and 30 are labeled.
 */
package com.brisalor.robot.ui.health.activity

import com.github.mikephil.charting.formatter.ValueFormatter

class MonthAxisFormatter(private val total: Int) : ValueFormatter() {
    override fun getFormattedValue(value: Float): String {
        val index = value.toInt()
        return when {
            index == 0 -> "第一周"
            index == (total - 1) / 4 -> "第二周"
            index == (total - 1) / 2 -> "第三周"
            index == (total - 1) * 3 / 4 -> "第四周"
            index == total - 1 || index == total -> "第五周"
            else -> ""
        }
    }
}
