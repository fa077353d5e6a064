/*
 * Truncates an axis value to an index into times, so 2.7 shows times[2]. An out-of-range index
 * gives an empty label.
 */
package com.brisalor.robot.view

import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.formatter.ValueFormatter

class TimeAxisFormatter(private val times: List<String>) : ValueFormatter() {
    override fun getAxisLabel(value: Float, axis: AxisBase?): String {
        val index = value.toInt()
        return if (index >= 0 && index < times.size) {
            times[index]
        } else {
            ""
        }
    }
}
