package com.brisalor.robot.utils.markdown

import com.brisalor.robot.entity.StreamSegment

class MarkdownStreamParser {
    /**
     * Holds text until a newline; [flush] emits a final line without one.
     */
    private val lineBuffer = StringBuilder()
    private var hasParsedHeader = false

    fun onChar(c: Char, emit: (StreamSegment) -> Unit) {
        lineBuffer.append(c)
        if (c != '\n') return // 不是换行符，继续缓存

        // trimEnd drops the newline and any trailing spaces or '\r'.
        val line = lineBuffer.toString().trimEnd()
        lineBuffer.clear()

        // 判断是否为表格行
        if (line.startsWith("|") && line.endsWith("|")) {
            // Any table row containing "---" counts as the separator and is not emitted.
            if (line.contains("---")) {
                hasParsedHeader = true
                return
            }
            // "| a | b |" gives cells ["a", "b"].
            val cells = line.trim('|').split("|").map { it.trim() }
            emit(StreamSegment.TableRow(cells, !hasParsedHeader))
        } else if (line.isNotBlank()) {
            emit(StreamSegment.Text(line + "\n"))
        }
    }

    /** Called when the stream ends: emits the last line or table row if it had no newline. */
    fun flush(emit: (StreamSegment) -> Unit) {
        if (lineBuffer.isNotEmpty()) onChar('\n', emit)
    }
}
