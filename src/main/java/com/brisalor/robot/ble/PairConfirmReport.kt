/*
 * Derives state flags from the pairing result code. For example, 0 is terminal and agreed, 1 is
 * only accepted, and 2 is a terminal failure.
 */
package com.brisalor.robot.ble

/** 设备上报的配对确认结果：1 表示已受理（仍在进行），其他值为终态，其中 0 表示同意。 */
data class PairConfirmReport(
    val result: Int,
) {
    val description: String get() = StatusCodes.pairConfirmText(result)
    val isAccepted: Boolean get() = result == 1
    val isAgreed: Boolean get() = result == 0
    val isTerminal: Boolean get() = result != 1
    val isFailure: Boolean get() = isTerminal && !isAgreed
}
