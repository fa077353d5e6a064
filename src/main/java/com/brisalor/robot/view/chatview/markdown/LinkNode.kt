/*
 * Link node with a target url, an optional title and inline children, typed as LINK.
 */
package com.brisalor.robot.view.chatview.markdown

data class LinkNode(
    override val id: String,
    val url: String,
    val title: String? = null,
    override val children: MutableList<MarkdownNode> = mutableListOf()
) : MarkdownNode() {
    override val type: Type = Type.LINK
}
