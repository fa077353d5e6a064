/*
 * Holds an event's time and duration alongside a monitor recording's time and duration, with
 * names.
 */
package com.brisalor.robot.entity

data class MonitorRecordEvent(
    val event_at: Int,
    val event_duration: Int,
    val event_name: String,
    val event_object_name: String,
    val monitor_record_at: Int,
    val monitor_record_duration: Int,
    val object_name: String
)
