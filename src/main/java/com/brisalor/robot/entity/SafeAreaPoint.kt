/*
 * Integer x and y point; each coordinate defaults to zero when omitted.
 */
package com.brisalor.robot.entity

data class SafeAreaPoint(

    val x: Int = 0,
    val y: Int = 0
)
