/*
 * Image node with a required url and optional alt and title, each null when absent.
 */
package com.brisalor.robot.view.chatview.markdown

data class ImageNode(
    override val id: String,
    val url: String,
    val alt: String? = null,
    val title: String? = null,
    override val children: MutableList<MarkdownNode> = mutableListOf(),
) : MarkdownNode() {
    override val type: MarkdownNode.Type = MarkdownNode.Type.IMAGE
}
