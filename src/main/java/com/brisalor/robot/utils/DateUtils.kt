/*
 * Formats a baby's age in Chinese units: months and days under one year, years and months from
 * then on.
 */
package com.brisalor.robot.utils

import java.time.LocalDate
import java.time.temporal.ChronoUnit

/**
 * 日期工具
 */
object DateUtils {

    /**
     * A baby's age on [to], counted from [from]: whole months, then the leftover days padded to two
     * digits, so 8 months gives "8个月" and 8 months 9 days gives "8个月09天".
     */
    @JvmStatic
    fun getDateInterval(from: LocalDate, to: LocalDate): String {
        var months = ChronoUnit.MONTHS.between(from, to).toInt()
        // plusMonths clamps to the end of a short month, so counting from a 31st can land on the
        // 28th, and the leftover days are then counted from there.
        var days = ChronoUnit.DAYS.between(from.plusMonths(months.toLong()), to).toInt()
        // If the days come out negative, one month is taken back and the days are counted again.
        if (days < 0) {
            months -= 1
            days = ChronoUnit.DAYS.between(from.plusMonths(months.toLong()), to).toInt()
        }
        return if (days == 0) "${months}个月" else "${months}个月${String.format("%02d", days)}天"
    }

    /** A baby's age for display: "N岁" or "N岁M个月" from one year on, else as [getDateInterval]. */
    @JvmStatic
    fun getBabyAgeDisplay(birthday: LocalDate, today: LocalDate): String {
        val period = java.time.Period.between(birthday, today)
        return when {
            period.years < 1 -> getDateInterval(birthday, today)
            // Leftover days are dropped from one year on: a year and 20 days gives "1岁".
            period.months == 0 -> "${period.years}岁"
            else -> "${period.years}岁${period.months}个月"
        }
    }
}
