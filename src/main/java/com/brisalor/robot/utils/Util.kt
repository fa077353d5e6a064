package com.brisalor.robot.utils

import java.util.Locale

object Util {
    private val UNITS = arrayOf("B", "KB", "MB", "GB", "TB")

    /**
     * A byte count as text in the largest unit that keeps the number at 1 or more, with one
     * decimal above bytes. For example, 1536 gives "1.5KB"; a negative size counts as 0.
     */
    fun getStorage(size: Long): String {
        var value = size.coerceAtLeast(0L).toDouble()
        var unit = 0
        while (value >= 1024 && unit < UNITS.size - 1) {
            value /= 1024
            unit++
        }
        return if (unit == 0) "${value.toLong()}${UNITS[0]}"
        else String.format(Locale.ROOT, "%.1f%s", value, UNITS[unit])
    }
}
