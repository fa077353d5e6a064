/*
 * A node tagged TABLE, with an optional header row kept apart from children.
 */
package com.brisalor.robot.view.chatview.markdown

data class TableNode(
    override val id: String,
    val headerRow: TableRowNode? = null,
    override val children: MutableList<MarkdownNode> = mutableListOf()
) : MarkdownNode() {
    override val type: Type = Type.TABLE
}
