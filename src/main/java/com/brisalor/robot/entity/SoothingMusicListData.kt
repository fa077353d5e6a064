/*
 * Wraps the music list; Gson builds it only through SoothingMusicListDataDeserializer, per the
 * annotation.
 */
package com.brisalor.robot.entity

import com.google.gson.annotations.JsonAdapter

@JsonAdapter(SoothingMusicListDataDeserializer::class)
data class SoothingMusicListData(
    val list: List<SoothingMusicItem> = emptyList(),
)
