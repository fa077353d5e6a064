/*
 * Immutable value pairing an image string with source and uuid strings.
 */
package com.brisalor.robot.entity

data class ImageSource(
    val image: String,
    val source: String,
    val uuid: String
)
