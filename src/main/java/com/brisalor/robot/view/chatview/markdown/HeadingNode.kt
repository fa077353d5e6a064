/*
 * Heading node with its level as a plain Int, not range-checked here, and content in children.
 */
package com.brisalor.robot.view.chatview.markdown

data class HeadingNode(
    override val id: String,
    val level: Int,
    override val children: MutableList<MarkdownNode> = mutableListOf()
) : MarkdownNode() {
    override val type: MarkdownNode.Type = MarkdownNode.Type.HEADING
}
