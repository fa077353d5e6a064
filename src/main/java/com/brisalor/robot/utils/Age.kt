package com.brisalor.robot.utils

/**
 * 年龄
 * */
data class Age(val years: Int, val months: Int, val days: Int)

/**
 * Age from [birthday] (in [pattern]) to today, in whole years, then months, then days.
 */
fun getExactAge(birthday: String, pattern: String): Age {
    val period = java.time.Period.between(
        java.time.LocalDate.parse(birthday, java.time.format.DateTimeFormatter.ofPattern(pattern)),
        java.time.LocalDate.now()
    )
    return Age(period.years, period.months, period.days)
}
