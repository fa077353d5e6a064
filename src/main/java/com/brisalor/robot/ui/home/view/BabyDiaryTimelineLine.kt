/*
 * Gives an item's line view a dashed drawable and keeps its dashes continuous across RecyclerView
 * items. attach() creates the drawable and sets it as background; bind() adjusts the margin per
 * position and posts syncPhase() to run after layout.
 */
package com.brisalor.robot.ui.home.view

import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView

/**
 * 时间线工具类，负责为 item 装载 timeline 背景并同步偏移。
 */
object BabyDiaryTimelineLine {

    private const val DASH_DP = 3f
    private const val GAP_DP = 5f
    private const val WIDTH_DP = 1f
    private const val FIRST_ITEM_TOP_MARGIN_DP = 14f
    private const val COLOR = 0xFF7E79FF.toInt()

    /**
     * 创建一个赋加在 timeline 视图上的 drawable。
     */
    fun attach(lineView: View): BabyDiaryTimelineLineDrawable {
        val density = lineView.resources.displayMetrics.density
        val drawable = BabyDiaryTimelineLineDrawable(
                dashHeightPx = DASH_DP * density,
                gapHeightPx = GAP_DP * density,
                lineWidthPx = WIDTH_DP * density,
                color = COLOR
        )
        lineView.background = drawable
        return drawable
    }

    /**
     * 将 timeline 绑定到指定项并同步当前滚动相位。
     */
    fun bind(lineView: View, itemView: View, position: Int, drawable: BabyDiaryTimelineLineDrawable) {
        val density = lineView.resources.displayMetrics.density
        // Only the first item's line starts lower, 14 dp down.
        val topMargin = if (position == 0) (FIRST_ITEM_TOP_MARGIN_DP * density).toInt() else 0
        val layoutParams = lineView.layoutParams as FrameLayout.LayoutParams
        // layoutParams is reassigned only on change, avoiding a layout request on every bind.
        if (layoutParams.topMargin != topMargin) {
            layoutParams.topMargin = topMargin
            lineView.layoutParams = layoutParams
        }
        lineView.visibility = View.VISIBLE
        // Posted so itemView.top is read after the item has been laid out.
        itemView.post {
            syncPhase(lineView, itemView, drawable)
        }
    }

    /**
     * 将 timeline 的相位与 RecyclerView 的当前滚动位置保持同步。
     */
    fun syncPhase(lineView: View, itemView: View, drawable: BabyDiaryTimelineLineDrawable) {
        val parent = itemView.parent as? RecyclerView ?: return
        // Scroll offset plus both tops gives the line's top in content coordinates, so
        // neighbouring items' dashes join into one pattern.
        drawable.phaseOffsetPx = (parent.computeVerticalScrollOffset() + itemView.top + lineView.top).toFloat()
        lineView.invalidate()
    }
}
