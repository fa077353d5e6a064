/*
 * Read-only device parameter that bundles IDs, modes, volume and LED effect with three nested
 * objects, and those nested classes declare no fields.
 */
package com.cyrero.framework.param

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

/** NightStatusParma 的音效、灯色、氛围灯子对象；应用不读取其字段 */
class music_effect
class led_color
class mood_light
