/*
 * Maps a custody role code to its Chinese display label.
 */
package com.brisalor.robot.entity

/**
 * 托管角色映射
 */
fun custodyTypeLabel(type: Int): String {
    // Codes 9 to 99, or any other unlisted value, yield an empty string.
    return when (type) {
        0 -> "未指定"
        1 -> "爸爸"
        2 -> "妈妈"
        3 -> "爷爷"
        4 -> "奶奶"
        5 -> "姥爷"
        6 -> "姥姥"
        7 -> "叔叔"
        8 -> "阿姨"
        100 -> "家长"
        else -> ""
    }
}
