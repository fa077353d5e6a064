/*
 * Inline code node holding its text in code, with children defaulting to a fresh empty list.
 */
package com.brisalor.robot.view.chatview.markdown

data class CodeNode(
    override val id: String,
    val code: String,
    override val children: MutableList<MarkdownNode> = mutableListOf()
) : MarkdownNode() {
    override val type: MarkdownNode.Type = MarkdownNode.Type.CODE
}
