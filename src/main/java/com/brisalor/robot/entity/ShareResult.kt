/*
 * Data class wrapping a single mutable, nullable receiver uuid string.
 */
package com.brisalor.robot.entity

public data class ShareResult(
    // 接收者id
    var receiver_uuid: String?
)
