package com.brisalor.robot.entity

/**
 * 隐私蒙版数据
 */
data class PrivacyMaskValue(
    val x0: Int = 0,
    val y0: Int = 0,
    val x1: Int = 0,
    val y1: Int = 0
)
