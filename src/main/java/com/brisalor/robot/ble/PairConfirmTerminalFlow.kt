/*
 * Wraps a byte-notification flow so that collecting it yields only parsed pair-confirm reports
 * that were not accepted.
 */
package com.brisalor.robot.ble

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * 对应 [BleSession.requestPairConfirm] 里的终端管线：收集 `gatt.notifications` 字节流时交给
 * [PairConfirmTerminalCollector]，只下泄未被接受的 [PairConfirmReport]。
 */
class PairConfirmTerminalFlow(
  private val upstream: Flow<ByteArray>,
  private val scope: CoroutineScope,
) : Flow<PairConfirmReport> {
  override suspend fun collect(collector: FlowCollector<PairConfirmReport>) {
    // Each collect call builds its own collector, so separate collections share no state.
    upstream.collect(PairConfirmTerminalCollector(collector, scope))
  }
}
