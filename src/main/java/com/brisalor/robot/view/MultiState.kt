package com.brisalor.robot.view

/**
 * Priorities ascend in declaration order: STATE_GUA 1, STATE_TALK 2, STATE_REC 3.
 */
enum class MultiState(val priority: Int) {
    STATE_GUA(1),   // 挂断/空闲
    STATE_TALK(2),  // 播报
    STATE_REC(3)    // 录音
}
