/*
 * Sends one pair-confirm request over the session's GATT link and returns the first valid
 * pair-confirm report that arrives on the notification stream.
 */
package com.brisalor.robot.ble

import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onSubscription

/**
 * 对应 [BleSession.requestPairConfirm] 里「写出请求帧，等 cmdId=131 应答解析出
 * [PairConfirmReport] 返回」的 first 单发管线：write 放进 [onSubscription]，
 * 由 [first] 终端 collect 拉起，保证订阅先于发包，首个成功解析的 [PairConfirmReport] 即收敛。
 */
internal class BleSessionRequestPairConfirmReport(
  private val session: BleSession,
  private val frame: ByteArray,
  private val title: String,
  private val maskedPhone: String,
  private val detail: String,
) {
  suspend fun await(): PairConfirmReport {
    val gatt = session.gatt
    return gatt.notifications
      .onSubscription {
        // This runs only once the subscription to the notifications is live, so a reply that comes
        // right after the write cannot be missed.
        gatt.writeFrame(
          frame,
          GattSpec.CMD_PAIR_CONFIRM,
          title,
          "phone=\"$maskedPhone\"(len=${maskedPhone.length})",
          detail,
        )
      }
      .mapNotNull { bytes ->
        ProtocolCodec.decodeFrameOrNull(bytes)?.let { f ->
          if (f.cmdId == GattSpec.CMD_PAIR_CONFIRM_REPORT)
            // A parse exception becomes null, so mapNotNull skips the frame and waiting goes on
            // rather than await failing.
            runCatching { ProtocolCodec.parsePairConfirm(f.payload) }.getOrNull()
          else null
        }
      }
      .first()
  }
}
