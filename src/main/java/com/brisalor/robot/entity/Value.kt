/*
 * Holds an integer maximum and minimum as an immutable pair.
 */
package com.brisalor.robot.entity

data class Value(
    val maxValue: Int,
    val minValue: Int
)
