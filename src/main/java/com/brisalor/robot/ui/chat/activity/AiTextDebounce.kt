/*
 * Feeds the view model's AI text into the screen, and the call suspends for as long as collection
 * runs.
 */
package com.brisalor.robot.ui.chat.activity

import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged

@OptIn(FlowPreview::class)
internal suspend fun ChatHomeActivity.observeAiText() {
    // 过滤空白文本，去重并 80ms 防抖后交给最新值收集器处理。
    AiTextFilterFlow(mViewModel.aiText)
        .distinctUntilChanged()
        .debounce(80L)
        .collectLatest(aiTextLatestCollector())
}
