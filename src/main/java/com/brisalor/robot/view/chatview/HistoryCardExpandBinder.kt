/*
 * Limits a card's content to 350 dp and shows a fade and an arrow only when the content is taller
 * than that limit. Tapping the arrow removes the limit. bind must run on every rebind, because it
 * clears the check still pending and the arrow listener left by the previous item.
 */
package com.brisalor.robot.view.chatview

import android.view.View

import com.brisalor.robot.utils.AppUtils
import com.brisalor.robot.view.MaxHeightClipLayout

/**
 * 卡片内容折叠 + 箭头展开的绑定逻辑
 */
class HistoryCardExpandBinder(
    private val clipLayout: MaxHeightClipLayout,
    private val fade: View,
    private val arrow: View,
) {

    companion object {
        private const val MAX_COLLAPSED_DP = 350f
    }

    private val maxCollapsedPx = AppUtils.dp2px(clipLayout.context, MAX_COLLAPSED_DP)

    /**
     * Compares contentHeight with the converted limit. For example, 500 dp of content against the
     * 350 dp limit shows both the fade and the arrow, while 200 dp hides both.
     */
    private val syncChrome = Runnable {
        val h = clipLayout.contentHeight
        val needExpand = h > maxCollapsedPx
        fade.visibility = if (needExpand) View.VISIBLE else View.GONE
        arrow.visibility = if (needExpand) View.VISIBLE else View.GONE
    }

    fun bind(enabled: Boolean, expanded: Boolean, onExpanded: () -> Unit) {
        // Drops a check posted for a previous item, so that check cannot toggle this item's fade
        // and arrow.
        clipLayout.removeCallbacks(syncChrome)
        arrow.setOnClickListener(null)

        if (enabled && !expanded) {
            clipLayout.maxHeight = maxCollapsedPx
            arrow.setOnClickListener {
                clipLayout.removeCallbacks(syncChrome)
                // Int.MAX_VALUE works as "no height limit".
                clipLayout.maxHeight = Int.MAX_VALUE
                hideChrome()
                onExpanded()
            }
            // The check is posted rather than run inline, so it reads contentHeight after the
            // current binding work finishes.
            clipLayout.post(syncChrome)
        } else {
            clipLayout.maxHeight = Int.MAX_VALUE
            hideChrome()
        }
    }

    private fun hideChrome() {
        fade.visibility = View.GONE
        arrow.visibility = View.GONE
        arrow.setOnClickListener(null)
    }
}
