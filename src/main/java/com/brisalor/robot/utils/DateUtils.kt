package com.brisalor.robot.utils

import java.time.LocalDate
import java.time.Period
import java.time.format.DateTimeFormatter

/** Age texts for a baby's birthday. */
object DateUtils {

    /** The time from [from] to [to] in years, months and days, leaving out zero parts: "1岁2个月3天", "5天". */
    fun getDateInterval(from: LocalDate, to: LocalDate): String {
        val p = Period.between(from, to)
        val text = (if (p.years > 0) "${p.years}岁" else "") +
            (if (p.months > 0) "${p.months}个月" else "") +
            (if (p.days > 0) "${p.days}天" else "")
        return text.ifEmpty { "0天" }
    }

    /** The short age beside a name: "1岁2个月" from one year on, else "2个月3天", else "3天". */
    fun getBabyAgeDisplay(birthday: LocalDate, today: LocalDate): String {
        val p = Period.between(birthday, today)
        return when {
            p.years > 0 -> "${p.years}岁" + if (p.months > 0) "${p.months}个月" else ""
            p.months > 0 -> "${p.months}个月" + if (p.days > 0) "${p.days}天" else ""
            else -> "${p.days.coerceAtLeast(0)}天"
        }
    }
}

/** The exact age today of a birthday given as text in [pattern]; 0 years, months and days when it does not parse. */
fun getExactAge(birthday: String, pattern: String): Age {
    val p = runCatching { Period.between(LocalDate.parse(birthday, DateTimeFormatter.ofPattern(pattern)), LocalDate.now()) }
        .getOrDefault(Period.ZERO)
    return Age(p.years, p.months, p.days)
}
