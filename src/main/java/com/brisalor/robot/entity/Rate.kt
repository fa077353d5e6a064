/*
 * Pairs a Long timestamp with a list of Value entries for that time.
 */
package com.brisalor.robot.entity

data class Rate(
    val time: Long,
    val valueList: List<Value>
)
