/*
 * Emphasis node wrapping the inline nodes it styles in its mutable children list.
 */
package com.brisalor.robot.view.chatview.markdown

data class EmphasisNode(
    override val id: String,
    override val children: MutableList<MarkdownNode> = mutableListOf()
) : MarkdownNode() {
    override val type: MarkdownNode.Type = MarkdownNode.Type.EMPHASIS
}
