/*
 * Each thinking value is handled here: true values are ignored, and false ones defer the wrap-up
 * to the list's message queue.
 */
package com.brisalor.robot.ui.chat.activity

import kotlinx.coroutines.flow.FlowCollector

// ThinkingCollector：thinking=false 时结算流式内容，滚到底部或显示箭头，并安排推送 flush。
internal class ThinkingCollector(
    private val activity: ChatHomeActivity
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (value) return
        activity.autoScrollJob?.cancel()
        val recyclerView = activity.mBinding?.recyclerView ?: return
        recyclerView.post {
            // Thinking is rechecked here because it may turn true again before the posted block
            // runs.
            if (activity.mViewModel.thinking.value) return@post
            val settled = activity.settleStreamOnThinkingEnd(activity.mViewModel.aiText.value)
            // Streaming is marked over even when settling fails, but then nothing scrolls or
            // flushes.
            activity.isStreamingOutput = false
            if (!settled) return@post
            val shouldFollow = activity.shouldFollowNewContent(recyclerView)
            if (shouldFollow) {
                activity.scrollToBottom()
            } else {
                activity.updateArrowVisibility(true)
            }
            activity.pushHelper.scheduleFlushAfterStreamEnd()
        }
    }
}
