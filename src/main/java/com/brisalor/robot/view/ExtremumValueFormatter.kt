/*
 * Labels only the points whose y equals the largest or smallest y of the list given at
 * construction, printing that value truncated to an integer; every other point gets an empty
 * label.
 */
package com.brisalor.robot.view

import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.formatter.ValueFormatter
import java.util.ArrayList

class ExtremumValueFormatter(values: ArrayList<Entry>) : ValueFormatter() {

    private val maxY: Float;
    private val minY: Float;

    init {
        // A day without readings has no points to label.
        maxY = values.maxOfOrNull { it.y } ?: Float.NaN;
        // With an empty list both bounds are NaN, and since NaN equals nothing, every label is
        // empty.
        minY = values.minOfOrNull { it.y } ?: Float.NaN;
    }
    override fun getPointLabel(entry: Entry?): String {
        if (null == entry) {
            return ""
        }
        return if (entry.y == maxY) {
             // toInt truncates, so 98.7 is labelled "98".
             entry.y.toInt().toString()
        } else if (entry.y == minY) {
            entry.y.toInt().toString()
        } else {
            ""
        }
    }

}
