/*
 * Sealed base for markdown tree nodes: each carries a type tag, a mutable child list and a string
 * id that the diff engine uses to match nodes across trees.
 */
package com.brisalor.robot.view.chatview.markdown

sealed class MarkdownNode {
    abstract val type: Type
    abstract val children: MutableList<MarkdownNode>
    abstract val id: String

    enum class Type {
        DOCUMENT, PARAGRAPH, HEADING, TEXT, STRONG, EMPHASIS,
        CODE, CODE_BLOCK, LINK, IMAGE, LIST, LIST_ITEM,
        TABLE, TABLE_ROW, TABLE_CELL, BLOCKQUOTE, HR, LINE_BREAK
    }
}
