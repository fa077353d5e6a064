/*
 * Suspends until PairConfirmTerminalFlow, fed by the session's GATT notifications, emits its first
 * pair-confirm report.
 */
package com.brisalor.robot.ble

import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.first

internal suspend fun BleSession.requestPairConfirmTerminal(): PairConfirmReport {
    return coroutineScope { PairConfirmTerminalFlow(gatt.notifications, this).first() }
}
