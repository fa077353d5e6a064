/*
 * One sleep stage span, with a start, an optional end and duration_min.
 */
package com.brisalor.robot.entity

data class SleepItem(
    var stage: String,
    var start: String,
    var end: String?,
    var duration_min: Int
)
