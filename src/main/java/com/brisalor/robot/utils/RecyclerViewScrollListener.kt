/*
 * Sums RecyclerView scroll deltas into running offsets and passes the totals, plus the latest
 * deltas, to the callback on every onScrolled event.
 */
package com.brisalor.robot.utils

import android.util.Log
import androidx.recyclerview.widget.RecyclerView

/**
 * RecyclerView 总滚动偏移监听器
 *
 * @param onScroll 滚动回调
 *   - totalDx: 水平总偏移量
 *   - totalDy: 垂直总偏移量
 *   - dx: 当前水平滚动增量
 *   - dy: 当前垂直滚动增量
 */
class RecyclerViewScrollListener(
    private val onScroll: (
        totalDx: Int,
        totalDy: Int,
        dx: Int,
        dy: Int
    ) -> Unit
) : RecyclerView.OnScrollListener() {

    // 记录总偏移量
    private var totalDx = 0
    private var totalDy = 0

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        // Totals are sums since construction or the last reset(); e.g. dy of 30 then -10 gives
        // totalDy 20.
        totalDx += dx
        totalDy += dy

        onScroll(totalDx, totalDy, dx, dy)
        Log.d("RecyclerViewScroll",  "totalDx=$totalDx, totalDy=$totalDy, dx=$dx, dy=$dy")
    }

    /**
     * 可选：重置总偏移量
     */
    fun reset() {
        totalDx = 0
        totalDy = 0
    }
}
