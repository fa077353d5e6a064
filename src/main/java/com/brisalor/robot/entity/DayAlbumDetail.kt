/*
 * One page of album images with a cursor for the next page.
 */
package com.brisalor.robot.entity

data class DayAlbumDetail(
    val album_list: List<Img>,
    val cursor: String,
    val has_more: Boolean
)
