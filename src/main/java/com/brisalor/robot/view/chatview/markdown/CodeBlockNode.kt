/*
 * Fenced code node carrying raw code text and an optional language, null when none is given.
 */
package com.brisalor.robot.view.chatview.markdown

data class CodeBlockNode(
    override val id: String,
    val code: String,
    val language: String? = null,
    override val children: MutableList<MarkdownNode> = mutableListOf()
) : MarkdownNode() {
    override val type: MarkdownNode.Type = MarkdownNode.Type.CODE_BLOCK
}
