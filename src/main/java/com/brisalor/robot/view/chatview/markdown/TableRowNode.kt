/*
 * A node tagged TABLE_ROW; cells holds typed cells, while children is a separate list.
 */
package com.brisalor.robot.view.chatview.markdown

data class TableRowNode(
    override val id: String,
    val cells: MutableList<TableCellNode> = mutableListOf(),
    override val children: MutableList<MarkdownNode> = mutableListOf()
) : MarkdownNode() {
    override val type: Type = Type.TABLE_ROW
}
