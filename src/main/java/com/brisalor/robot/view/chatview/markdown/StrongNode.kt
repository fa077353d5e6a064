/*
 * A node tagged STRONG; its body-declared type stays out of equals and copy.
 */
package com.brisalor.robot.view.chatview.markdown

data class StrongNode(
    override val id: String,
    override val children: MutableList<MarkdownNode> = mutableListOf()
) : MarkdownNode() {
    override val type: Type = Type.STRONG
}
