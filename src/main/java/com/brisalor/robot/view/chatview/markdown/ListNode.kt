/*
 * List node recording whether items are numbered and the first number, 1 by default.
 */
package com.brisalor.robot.view.chatview.markdown

data class ListNode(
    override val id: String,
    val ordered: Boolean,
    val start: Int = 1,
    override val children: MutableList<MarkdownNode> = mutableListOf()
) : MarkdownNode() {
    override val type: Type = Type.LIST
}
