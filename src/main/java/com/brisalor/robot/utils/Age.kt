package com.brisalor.robot.utils

/**
 * 年龄
 * */
data class Age(val years: Int, val months: Int, val days: Int)
