/*
 * Pairs an image URL with a Long time value.
 */
package com.brisalor.robot.entity

data class UploadImg(
    val take_at: Long,
    val img_url: String
)
