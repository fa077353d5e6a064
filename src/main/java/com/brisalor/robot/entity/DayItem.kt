/*
 * A calendar day plus flags marking it as today or in the future.
 */
package com.brisalor.robot.entity

import java.time.LocalDate

data class DayItem(
    val date: LocalDate,
    val isToday: Boolean,
    val isFuture: Boolean
)
