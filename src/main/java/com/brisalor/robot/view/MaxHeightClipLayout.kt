/*
 * Sizes a FrameLayout to its children's full height but no more than maxHeight, so content that is
 * too tall gets clipped. onMeasure measures each visible child with unlimited height and stores
 * the tallest child plus vertical padding in contentHeight. It then sets the layout's height to
 * the smaller of that and maxHeight. Assigning a different maxHeight triggers a new layout pass.
 */
package com.brisalor.robot.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import kotlin.math.min

/**
 * 在 measure 阶段同时得到：
 * 1. contentHeight   —— 子 View 实际所需内容高度
 * 2. maxHeight —— 外部设置的高度上限
 *
 * Layout 高度只取 min(contentHeight, maxHeight)，
 * maxHeight 小于 contentHeight 时发生 clip。
 */
class MaxHeightClipLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    // 上一轮测出来的“内容最佳高度”
    var contentHeight = 0
        /**
         * Holds the value from the last measure pass, not from the current cap, and is readable
         * from outside.
         */
        private set

    // 外部可写的上限
    var maxHeight: Int = Int.MAX_VALUE
        set(v) {
            // A re-layout is requested only when the cap actually changes.
            if (field != v) {
                field = v
                requestLayout()
            }
        }

    init {
        clipChildren = true
        clipToPadding = true
    }

    override fun onMeasure(wSpec: Int, hSpec: Int) {
        // 1. 让子 View 走“无限高”测一次 → 拿到真实内容高度
        val childHeightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
        var childMeasuredH = 0
        var childMeasuredW = 0
        for (i in 0 until childCount) {
            val v = getChildAt(i)
            if (v.visibility == GONE) continue
            measureChildWithMargins(v, wSpec, 0, childHeightSpec, 0)
            val lp = v.layoutParams as MarginLayoutParams
            childMeasuredW = Math.max(
                childMeasuredW,
                v.measuredWidth + lp.leftMargin + lp.rightMargin
            )
            childMeasuredH = Math.max(
                childMeasuredH,
                v.measuredHeight + lp.topMargin + lp.bottomMargin
            )
        }
        val padV = paddingTop + paddingBottom
        val padH = paddingLeft + paddingRight
        contentHeight = childMeasuredH + padV

        // 2. 宽按父规格，高按 min(contentHeight, maxHeight) 定
        val measuredW = resolveSize(childMeasuredW + padH, wSpec)
        // Height depends only on these two values; e.g. content of 900 with maxHeight 600 measures
        // 600, while content of 400 measures 400.
        val measuredH = min(contentHeight, maxHeight)
        setMeasuredDimension(measuredW, measuredH)
    }
}
