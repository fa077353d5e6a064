/*
 * Each segment holds either plain text or one table row's cells plus a header flag.
 */
package com.brisalor.robot.entity

/** 流式渲染片段：连续文本或表格行 */
sealed class StreamSegment {
    data class Text(val text: String) : StreamSegment()
    data class TableRow(val cells: List<String>, val isHeader: Boolean) : StreamSegment()
}
