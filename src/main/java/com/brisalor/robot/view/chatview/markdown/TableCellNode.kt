/*
 * A table cell node that holds an optional align string beside its child nodes.
 */
package com.brisalor.robot.view.chatview.markdown

data class TableCellNode(
    override val id: String,
    val align: String? = null,
    override val children: MutableList<MarkdownNode> = mutableListOf()
) : MarkdownNode() {
    override val type: Type = Type.TABLE_CELL
}
