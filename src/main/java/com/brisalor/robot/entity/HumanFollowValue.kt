/*
 * Wraps a single integer follow target as an immutable value.
 */
package com.brisalor.robot.entity

data class HumanFollowValue(
    val follow_target: Int = 1 //默认值1
)
