/*
 * Pairs a cursor string with a list of monitor record events.
 */
package com.brisalor.robot.entity

data class ReplayEvents(
    val cursor: String,
    val monitor_record_event_list: List<MonitorRecordEvent>
)
