package com.brisalor.robot.entity

/**
 * 2g 接口的 data 字段。
 */
data class BabyAlbumList2gData(
    val album_list: List<Album>? = emptyList(),
    val baby_info: BabyInfo? = BabyInfo(),
    val cursor: String? = null,
    val has_more: Boolean? = null
)
