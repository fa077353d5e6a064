/*
 * Suspends while collecting thinking, with one ThinkingCollector bound to this activity.
 */
package com.brisalor.robot.ui.chat.activity

// 流式结束收尾：thinking=false → 结算流式内容 + 走 scheduleFlushAfterStreamEnd。
internal suspend fun ChatHomeActivity.observeThinking() {
    mViewModel.thinking.collect(ThinkingCollector(this))
}
