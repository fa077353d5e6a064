/*
 * Blockquote tree node whose nested content lives in its mutable, initially empty children list.
 */
package com.brisalor.robot.view.chatview.markdown

data class BlockquoteNode(
    override val id: String,
    override val children: MutableList<MarkdownNode> = mutableListOf()
) : MarkdownNode() {
    override val type: MarkdownNode.Type = MarkdownNode.Type.BLOCKQUOTE
}
