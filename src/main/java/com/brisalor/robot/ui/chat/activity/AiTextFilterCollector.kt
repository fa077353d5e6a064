/*
 * AiTextFilterFlow creates one filter per collection, wrapping that collection's downstream.
 */
package com.brisalor.robot.ui.chat.activity

import kotlinx.coroutines.flow.FlowCollector

// AiTextFilterCollector：跳过空白文本，仅把非空值下推给下游 collector。
internal class AiTextFilterCollector(
    private val downstream: FlowCollector<String>
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        // Empty and whitespace-only strings are dropped.
        if (value.isNotBlank()) downstream.emit(value)
    }
}
