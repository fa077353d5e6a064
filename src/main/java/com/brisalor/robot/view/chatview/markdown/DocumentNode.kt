/*
 * Root of the markdown tree; its id defaults to doc, and top-level nodes collect in children.
 */
package com.brisalor.robot.view.chatview.markdown

data class DocumentNode(
    override val id: String = "doc",
    override val children: MutableList<MarkdownNode> = mutableListOf()
) : MarkdownNode() {
    override val type: MarkdownNode.Type = MarkdownNode.Type.DOCUMENT
}
