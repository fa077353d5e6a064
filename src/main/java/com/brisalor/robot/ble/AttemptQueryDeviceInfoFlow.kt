package com.brisalor.robot.ble

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * 对应 `BleSession.attemptQueryDeviceInfo` 里 withTimeoutOrNull 内那段 `mapNotNull` 流管线：
 * 收集上游通知字节流时交给 [AttemptQueryDeviceInfoCollector] 拆帧并解析 [DeviceInfo]。
 */
class AttemptQueryDeviceInfoFlow(
  private val upstream: Flow<ByteArray>,
  private val scope: CoroutineScope,
) : Flow<DeviceInfo> {
  override suspend fun collect(collector: FlowCollector<DeviceInfo>) {
    // Each collect wraps the downstream collector in a new filtering collector, and elements
    // arrive only as upstream bytes do.
    upstream.collect(AttemptQueryDeviceInfoCollector(collector, scope))
  }
}
