/*
 * Wraps the paged album response; its helpers take top-level paging values before the ones nested
 * in data.
 */
package com.brisalor.robot.entity

/**
 * 2g 接口顶层包装。
 */
data class BabyAlbumList2gResponse(
    val data: BabyAlbumList2gData?,
    val code: Int,
    val message: String,
    val cursor: String? = null,
    val has_more: Boolean? = null
) {
    // 顶层 cursor 非空时优先使用，否则取 data 内的 cursor
    fun effectiveCursor(): String = cursor?.takeIf { it.isNotEmpty() } ?: data?.cursor ?: ""

    /**
     * An explicit top-level false wins here; if both values are null, the result is false.
     */
    fun effectiveHasMore(): Boolean = has_more ?: data?.has_more ?: false
}
