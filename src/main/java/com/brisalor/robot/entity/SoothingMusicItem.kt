/*
 * One music entry; every field has a default, so missing JSON keys leave null or 0.
 */
package com.brisalor.robot.entity

data class SoothingMusicItem(
    val cover: String? = null,
    val name: String? = null,
    val music_url: String? = null,
    val duration: Long = 0,
)
