/*
 * Each collect call starts a fresh collection of the source through a new filter.
 */
package com.brisalor.robot.ui.chat.activity

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// AiTextFilterFlow：收集 aiText 源流，经 AiTextFilterCollector 过滤空白文本后输出到下游 collector。
internal class AiTextFilterFlow(
    private val source: Flow<String>
) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        // Building the filter inside collect keeps each collector's wrapper separate.
        val filter = AiTextFilterCollector(collector)
        source.collect(filter)
    }
}
