package com.brisalor.robot.ble

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

/**
 * 对应 [BleSession.requestPairConfirm] 里收集 `gatt.notifications` 字节流的终端收集器：经
 * [ProtocolCodec.decodeFrameOrNull] 拆帧后只挑 `cmdId == 131` 的应答 frame、用
 * `runCatching { parsePairConfirm }.getOrNull()` 解出 [PairConfirmReport]，并只把
 * **未接受**（`!isAccepted`）的 confirm 继续下泄。
 */
class PairConfirmTerminalCollector(
  private val downstream: FlowCollector<PairConfirmReport>,
  private val scope: CoroutineScope,
) : FlowCollector<ByteArray> {
  private val cmdId: Int = GattSpec.CMD_PAIR_CONFIRM_REPORT

  override suspend fun emit(value: ByteArray) {
    // A null at any step (undecodable frame, other cmdId, parse failure) silently skips this
    // notification.
    val confirm = ProtocolCodec.decodeFrameOrNull(value)
      ?.takeIf { frame -> frame.cmdId == cmdId }
      ?.let { frame -> runCatching { ProtocolCodec.parsePairConfirm(frame.payload) }.getOrNull() }
      ?.takeIf { report -> !report.isAccepted }
    // Accepted reports never reach downstream; only those with isAccepted false are emitted.
    if (confirm != null) downstream.emit(confirm)
  }
}
