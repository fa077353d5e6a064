/*
 * Compares two markdown trees by node id and patches an Android view hierarchy to match. diff
 * flattens each tree into an id-to-node map and sorts every id into added, removed, modified or
 * unchanged. applyDiff then takes that result, removes views, swaps modified views in place and
 * appends added ones through the renderer. Views are found by a tag equal to the node id. The
 * engine keeps no state between calls, so diff must run first and its result is passed in.
 */
package com.brisalor.robot.view.chatview.markdown

import android.view.View
import android.view.ViewGroup

class MarkdownDiffEngine {

    data class DiffResult(
        val addedNodes: List<MarkdownNode>,
        val removedNodes: List<MarkdownNode>,
        val modifiedNodes: List<Pair<MarkdownNode, MarkdownNode>>,
        val unchangedNodes: List<MarkdownNode>
    )

    /**
     * Because the maps hold every descendant and equality recurses into children, a changed leaf
     * also marks its ancestors modified; editing one text inside a paragraph yields modified
     * entries for the text, the paragraph and the root.
     */
    fun diff(oldAst: DocumentNode, newAst: DocumentNode): DiffResult {
        val added = mutableListOf<MarkdownNode>()
        val removed = mutableListOf<MarkdownNode>()
        val modified = mutableListOf<Pair<MarkdownNode, MarkdownNode>>()
        val unchanged = mutableListOf<MarkdownNode>()

        val oldNodeMap = buildNodeMap(oldAst)
        val newNodeMap = buildNodeMap(newAst)

        newNodeMap.forEach { (id, newNode) ->
            val oldNode = oldNodeMap[id]
            when {
                oldNode == null -> added.add(newNode)
                !areNodesEqual(oldNode, newNode) -> modified.add(oldNode to newNode)
                else -> unchanged.add(newNode)
            }
        }

        oldNodeMap.forEach { (id, oldNode) ->
            if (id !in newNodeMap) {
                removed.add(oldNode)
            }
        }

        return DiffResult(added, removed, modified, unchanged)
    }

    private fun areNodesEqual(oldNode: MarkdownNode, newNode: MarkdownNode): Boolean {
        // The same id reappearing as a different kind of node counts as modified.
        if (oldNode.type != newNode.type) return false
        
        return when {
            oldNode is TextNode && newNode is TextNode -> oldNode.text == newNode.text
            oldNode is CodeNode && newNode is CodeNode -> oldNode.code == newNode.code
            oldNode is CodeBlockNode && newNode is CodeBlockNode -> 
                oldNode.code == newNode.code && oldNode.language == newNode.language
            oldNode is HeadingNode && newNode is HeadingNode -> 
                oldNode.level == newNode.level && areChildrenEqual(oldNode.children, newNode.children)
            // The link title is not compared, so a change to the title alone leaves the node
            // unchanged.
            oldNode is LinkNode && newNode is LinkNode -> 
                oldNode.url == newNode.url && areChildrenEqual(oldNode.children, newNode.children)
            // Only the image url is compared; its children are ignored.
            oldNode is ImageNode && newNode is ImageNode -> oldNode.url == newNode.url
            else -> areChildrenEqual(oldNode.children, newNode.children)
        }
    }

    private fun areChildrenEqual(oldChildren: List<MarkdownNode>, newChildren: List<MarkdownNode>): Boolean {
        if (oldChildren.size != newChildren.size) return false
        // Children are matched by position, so reordering them or changing a child id makes the
        // parent unequal even when the content matches.
        return oldChildren.zip(newChildren).all { (old, new) -> 
            old.id == new.id && areNodesEqual(old, new)
        }
    }

    private fun buildNodeMap(node: MarkdownNode): Map<String, MarkdownNode> {
        val map = mutableMapOf<String, MarkdownNode>()
        // With duplicate ids, the node visited last in pre-order overwrites earlier ones, so only
        // one node per id takes part in the diff.
        traverseNode(node) { map[it.id] = it }
        return map
    }

    /**
     * Visits a node before its children, recursing once per tree level.
     */
    private fun traverseNode(node: MarkdownNode, action: (MarkdownNode) -> Unit) {
        action(node)
        node.children.forEach { traverseNode(it, action) }
    }

    fun applyDiff(
        container: ViewGroup,
        diffResult: DiffResult,
        renderer: MarkdownViewRenderer
    ) {
        // Removed nodes with no tagged view are skipped.
        diffResult.removedNodes.forEach { node ->
            findViewByNodeId(container, node.id)?.let { container.removeView(it) }
        }

        // Ids of nodes already drawn inside a rebuilt or added subtree, so they are not rendered
        // again as separate top-level views.
        val renderedDescendantIds = mutableSetOf<String>()
        diffResult.modifiedNodes.forEach { (oldNode, newNode) ->
            findViewByNodeId(container, oldNode.id)?.let { existingView ->
                renderer.renderNode(newNode)?.let { newView ->
                    val parent = existingView.parent as? ViewGroup ?: return@let
                    val index = parent.indexOfChild(existingView)
                    parent.removeView(existingView)
                    parent.addView(newView, index)
                    newNode.children.forEach { traverseNode(it) { d -> renderedDescendantIds.add(d.id) } }
                }
            }
        }

        // All descendants of added nodes are collected before any rendering, so an added child
        // whose parent is also added is skipped whatever the list order.
        diffResult.addedNodes.forEach { node ->
            node.children.forEach { traverseNode(it) { d -> renderedDescendantIds.add(d.id) } }
        }
        diffResult.addedNodes.forEach { node ->
            if (node.id in renderedDescendantIds) return@forEach
            // Added top-level nodes are appended at the end of the container, not at their
            // position in the document.
            renderer.renderNode(node)?.let { container.addView(it) }
        }
    }

    // Depth-first search for the view whose tag equals the node id
    private fun findViewByNodeId(container: ViewGroup, nodeId: String): View? {
        // Returns the first match in child order, checking a child before its subtree, or null
        // when nothing matches.
        for (i in 0 until container.childCount) {
            val child = container.getChildAt(i)
            if (child.tag == nodeId) return child
            if (child is ViewGroup) {
                val found = findViewByNodeId(child, nodeId)
                if (found != null) return found
            }
        }
        return null
    }
}
