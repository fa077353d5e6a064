package com.brisalor.robot.ble

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

/**
 * 对应 `BleSession.attemptQueryDeviceInfo` 里 withTimeoutOrNull 内那段 `mapNotNull` 流管线：
 * 每帧字节先 `decodeFrameOrNull` 拆帧，再只挑 `cmdId=129` 用 `runCatching
 * { parseDeviceInfo }.getOrNull()` 解析。解析出的 [DeviceInfo] 非空才原样下泄，
 * 其余（拆帧失败、其它 cmdId、解析失败）一律跳过。
 */
class AttemptQueryDeviceInfoCollector(
  private val downstream: FlowCollector<DeviceInfo>,
  private val scope: CoroutineScope,
) : FlowCollector<ByteArray> {
  private val cmdIdValue: Int = GattSpec.CMD_DEVICE_INFO_REPORT

  override suspend fun emit(value: ByteArray) {
    val frame = ProtocolCodec.decodeFrameOrNull(value)
    val deviceInfo = if (frame != null && frame.cmdId == cmdIdValue)
      // A payload that throws while parsing becomes null, so one malformed frame with cmdId 129 is
      // skipped instead of ending the collection.
      runCatching { ProtocolCodec.parseDeviceInfo(frame.payload) }.getOrNull()
    else null
    // Nothing is emitted for a skipped frame, so downstream only ever sees successfully parsed
    // DeviceInfo.
    if (deviceInfo != null) downstream.emit(deviceInfo)
  }
}
