/*
 * Maps an integer temperature or humidity reading to a label, a text color and a background
 * drawable for display, and each getter returns the first `when` range that contains the value.
 */
package com.brisalor.robot.utils

import com.brisalor.robot.R

object EnvironmentStatusUtils {

    data class StatusResult(
        val label: String,
        val color: Int,
        val bgRes: Int
    )

    /**
     * The hex literals exceed Int.MAX_VALUE, so Kotlin types them as Long, and toInt keeps the
     * same 32 ARGB bits as a negative Int that works as a color.
     */
    const val COLOR_GREEN = 0xFF00AE68.toInt()
    const val COLOR_RED = 0xFFFF4D4F.toInt()

    /**
     * For example, 24 falls in 22..26 and gets the green color, while 28 falls in 27..29 and gets
     * the red color and red background.
     */
    fun getTemperatureStatus(temp: Int): StatusResult {
        return when (temp) {
            in 22..26 -> StatusResult("最佳", COLOR_GREEN, R.drawable.bg_radius_00ae66)
            in 20..21 -> StatusResult("舒适", COLOR_GREEN, R.drawable.bg_radius_00ae66)
            in 18..19 -> StatusResult("稍凉", COLOR_GREEN, R.drawable.bg_radius_00ae66)
            in Int.MIN_VALUE..17 -> StatusResult("偏冷", COLOR_RED, R.drawable.bg_radius_ff4d4f)
            in 27..29 -> StatusResult("稍热", COLOR_RED, R.drawable.bg_radius_ff4d4f)
            in 30..Int.MAX_VALUE -> StatusResult("过热", COLOR_RED, R.drawable.bg_radius_ff4d4f)
            else -> StatusResult("", COLOR_RED, R.drawable.bg_radius_ff4d4f)
        }
    }

    fun getHumidityStatus(humidity: Int): StatusResult {
        // A comma joins two ranges in one branch, so 42 and 58 both give the same green result.
        return when (humidity) {
            in 45..55 -> StatusResult("最佳", COLOR_GREEN, R.drawable.bg_radius_00ae66)
            in 40..44,in 56..60 -> StatusResult("适宜", COLOR_GREEN, R.drawable.bg_radius_00ae66)
            in 35..39 -> StatusResult("稍干", COLOR_RED, R.drawable.bg_radius_ff4d4f)
            in Int.MIN_VALUE..34 -> StatusResult("干燥", COLOR_RED, R.drawable.bg_radius_ff4d4f)
            in 61..65 -> StatusResult("微潮", COLOR_RED, R.drawable.bg_radius_ff4d4f)
            in 66..Int.MAX_VALUE -> StatusResult("潮湿", COLOR_RED, R.drawable.bg_radius_ff4d4f)
            else -> StatusResult("", COLOR_RED, R.drawable.bg_radius_ff4d4f)
        }
    }
}
