package com.brisalor.robot.entity

/** The robot's storage card: used, total and free space (MB). */
data class TFInfoParam(
    val a_used_size: Int,
    val a_total_size: Int,
    val a_free_size: Int
)
