/*
 * A markdown tree node tagged PARAGRAPH whose nested nodes live in children.
 */
package com.brisalor.robot.view.chatview.markdown

data class ParagraphNode(
    override val id: String,
    override val children: MutableList<MarkdownNode> = mutableListOf()
) : MarkdownNode() {
    override val type: Type = Type.PARAGRAPH
}
