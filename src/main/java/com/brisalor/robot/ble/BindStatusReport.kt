package com.brisalor.robot.ble

/**
 * 配网绑定结果通知 payload。
 *
 * 状态分类：
 *   - 0x00 成功
 *   - 0x10~0x23 可恢复业务错误
 *   - 0x80~0x83 致命错误
 */
data class BindStatusReport(
    val status: Int,
    val cloudErrorCode: Int,
) {
    /** 是否绑定成功 */
    val isSuccess: Boolean get() = status == 0

    /** 是否失败（可恢复业务错误或致命错误） */
    val isFailure: Boolean
        get() = status in 0x10..0x23 ||
            status in 0x80..0x83

    /** 是否到达终态（成功 OR 失败） */
    val isTerminal: Boolean get() = isSuccess || isFailure

    /** 用户友好描述 */
    val description: String get() = StatusCodes.bindStatusText(status)
}
