/*
 * List entry node whose block content is held in its children, typed as LIST_ITEM.
 */
package com.brisalor.robot.view.chatview.markdown

data class ListItemNode(
    override val id: String,
    override val children: MutableList<MarkdownNode> = mutableListOf()
) : MarkdownNode() {
    override val type: Type = Type.LIST_ITEM
}
