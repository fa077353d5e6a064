/*
 * Runs the provisioning requests over one GATT link: querying device info, confirming pairing,
 * sending bind info and disconnecting. Each request writes an encoded frame through gatt and waits
 * for replies on gatt.notifications under a coroutine timeout, retrying a bounded number of times.
 * A successful device-info query is cached in deviceInfo, and connectionState is the gatt's own
 * flow exposed unchanged.
 */
package com.brisalor.robot.ble

import kotlinx.coroutines.delay
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.onSubscription

/**
 * A valid BLE provisioning business session.
 */
class BleSession internal constructor(
    internal val gatt: HyGattManager,
    val scannedDevice: ScannedDevice,
) {
    /**
     * Volatile because it is written from suspend code and may be read from other threads; the
     * private setter leaves queryDeviceInfo as the only writer.
     */
    @Volatile
    var deviceInfo: DeviceInfo? = null
        private set

    val connectionState: StateFlow<ConnectionState> = gatt.connectionState

    suspend fun queryDeviceInfo(): DeviceInfo {
        var lastException: Exception? = null
        // Runs DEVICE_INFO_MAX_RETRIES + 1 attempts, so 3 retries means 4 attempts, with a 100 ms
        // pause after each failed attempt except the last.
        repeat(GattSpec.DEVICE_INFO_MAX_RETRIES + 1) { attempt ->
            try {
                val result = attemptQueryDeviceInfo(attempt)
                deviceInfo = result
                // A version mismatch is only logged, and the result is still cached and returned.
                if (result.protocolVersion != GattSpec.PROTO_VERSION) {
                    BleProtocolBus.system("协议版本提示", "device=${result.protocolVersion} app=1")
                }
                return result
            } catch (e: Exception) {
                lastException = e
                if (attempt < GattSpec.DEVICE_INFO_MAX_RETRIES) {
                    BleProtocolBus.system("查询设备信息超时", "第 ${attempt + 1} 次未响应，准备重试")
                    delay(100L)
                }
            }
        }
        BleProtocolBus.error("查询设备信息失败", "超过最大重试次数 (3)")
        // Rethrows the last attempt's exception; the timeout exception is only a fallback for when
        // none was recorded.
        throw lastException ?: BleException.OperationTimeout("queryDeviceInfo", GattSpec.DEVICE_INFO_RESPONSE_TIMEOUT_MS)
    }

    private suspend fun attemptQueryDeviceInfo(attempt: Int): DeviceInfo {
        val frame = ProtocolCodec.encodeGetDeviceInfoCommand()
        // The timeout covers both the write and the wait for the reply, and a null result becomes
        // OperationTimeout.
        return withTimeoutOrNull(GattSpec.DEVICE_INFO_RESPONSE_TIMEOUT_MS) {
            gatt.notifications
                .onSubscription {
                    val title = if (attempt == 0) "TX 0x01 查询设备信息" else "TX 0x01 查询设备信息（重试 $attempt）"
                    gatt.writeFrame(
                        frame, GattSpec.CMD_GET_DEVICE_INFO, title, "请求获取设备基本信息",
                        detail = ProtocolCodec.describeTx(GattSpec.CMD_GET_DEVICE_INFO, frame),
                    )
                }
                .let { upstream -> AttemptQueryDeviceInfoFlow(upstream, this@withTimeoutOrNull) }
                .first()
        } ?: throw BleException.OperationTimeout("queryDeviceInfo", GattSpec.DEVICE_INFO_RESPONSE_TIMEOUT_MS)
    }

    suspend fun requestPairConfirm(maskedPhone: String): PairConfirmReport {
        val frame = ProtocolCodec.encodePairConfirmCommand(maskedPhone)
        val descriptor = ProtocolCodec.describeTx(GattSpec.CMD_PAIR_CONFIRM, frame)
        var firstReport: PairConfirmReport? = null
        // Every attempt resends the same encoded frame; a timed-out attempt is logged and the loop
        // moves on, and the first non-null report ends it.
        for (transferAttempt in 0 until GattSpec.PAIR_CONFIRM_MAX_RETRIES + 1) {
            val title = if (transferAttempt == 0) {
                "TX 0x03 发起配对确认"
            } else {
                "TX 0x03 发起配对确认（重试 $transferAttempt）"
            }
            val report = withTimeoutOrNull(GattSpec.PAIR_CONFIRM_FIRST_RESPONSE_TIMEOUT_MS) {
                BleSessionRequestPairConfirmReport(
                    session = this@BleSession,
                    frame = frame,
                    title = title,
                    maskedPhone = maskedPhone,
                    detail = descriptor,
                ).await()
            }
            if (report != null) {
                firstReport = report
                break
            }
            BleProtocolBus.system(
                "配对确认首包响应超时",
                "第 ${transferAttempt + 1}/4 次无响应",
            )
        }
        if (firstReport == null) {
            BleProtocolBus.error(
                "配对确认首包响应失败",
                "超过最大重试次数 (3)",
            )
            throw BleException.OperationTimeout(
                "pair_confirm_first_response",
                GattSpec.PAIR_CONFIRM_FIRST_RESPONSE_TIMEOUT_MS,
            )
        }

        // A terminal first report is final; otherwise a second wait of up to
        // PAIR_CONFIRM_USER_WAIT_TIMEOUT_MS follows for the device-side decision.
        if (firstReport.isTerminal) return firstReport

        // Accepted by the device; wait for the user to confirm on the device side.
        BleProtocolBus.system("等待设备端确认", "已受理，最长等待 65s")
        // The also block runs only on the timeout branch, so the error is logged just before the
        // throw.
        return withTimeoutOrNull(GattSpec.PAIR_CONFIRM_USER_WAIT_TIMEOUT_MS) {
            requestPairConfirmTerminal()
        } ?: throw BleException.OperationTimeout(
            "pair_confirm_user_wait",
            GattSpec.PAIR_CONFIRM_USER_WAIT_TIMEOUT_MS,
        ).also {
            BleProtocolBus.error("设备端确认超时", "已受理后 65s 内未收到终态")
        }
    }

    /**
     * channelFlow is cold, so nothing is sent until the flow is collected, and each new collection
     * sends the bind info again.
     */
    fun sendBindInfo(ssid: String, password: String, uuid: String): Flow<ProvisionEvent> =
        channelFlow {
            sendBindInfoEvents(ssid = ssid, password = password, uuid = uuid, session = this@BleSession)
        }

    /**
     * Only delegates to gatt; deviceInfo keeps its last value.
     */
    fun disconnect() {
        gatt.disconnectDevice()
    }
}
