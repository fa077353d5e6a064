/*
 * Holds a list of safe area points, which is empty when none are given.
 */
package com.brisalor.robot.entity

data class SafeAreaValue(
    val points: List<SafeAreaPoint> = emptyList()
)
