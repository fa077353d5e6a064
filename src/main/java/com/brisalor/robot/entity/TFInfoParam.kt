package com.brisalor.robot.entity

/**
 * The robot's TF (memory) card: total, used and free space in bytes.
 */
data class TFInfoParam(
    val a_total_size: Long,
    val a_used_size: Long,
    val a_free_size: Long
) : BaseDeviceParam()
