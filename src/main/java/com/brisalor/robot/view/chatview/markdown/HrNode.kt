/*
 * Horizontal rule node carrying just an id and a default empty children list.
 */
package com.brisalor.robot.view.chatview.markdown

data class HrNode(
    override val id: String,
    override val children: MutableList<MarkdownNode> = mutableListOf()
) : MarkdownNode() {
    override val type: MarkdownNode.Type = MarkdownNode.Type.HR
}
