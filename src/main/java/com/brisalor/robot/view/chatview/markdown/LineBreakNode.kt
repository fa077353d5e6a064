/*
 * Line break node carrying only an id and a default empty children list.
 */
package com.brisalor.robot.view.chatview.markdown

data class LineBreakNode(
    override val id: String,
    override val children: MutableList<MarkdownNode> = mutableListOf()
) : MarkdownNode() {
    override val type: MarkdownNode.Type = MarkdownNode.Type.LINE_BREAK
}
