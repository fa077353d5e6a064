package com.cyrero.framework.param

/**
 * All fields are val; build a changed status with copy() rather than mutating one.
 */
data class NightStatusParma(
    val comb_id: Int,
    val schedule_id: Int,
    val schedule_mode: Int,
    val disconnect_mode: Int,
    val music_effect: music_effect,
    val volume: Int,
    val led_color: led_color,
    val mood_light: mood_light,
    val led_effect: Int
) : BaseDeviceParam()
