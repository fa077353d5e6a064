/*
 * A node tagged TEXT that carries a text string alongside its children list.
 */
package com.brisalor.robot.view.chatview.markdown

data class TextNode(
    override val id: String,
    val text: String,
    override val children: MutableList<MarkdownNode> = mutableListOf()
) : MarkdownNode() {
    override val type: Type = Type.TEXT
}
