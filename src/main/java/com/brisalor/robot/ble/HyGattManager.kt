/*
 * Manages one BLE link to a device through the Nordic BleManager: connecting, checking the
 * transport characteristic, negotiating the MTU, subscribing to notifications and writing frames.
 * The observer registered in init turns library callbacks into connectionState values and log
 * events. isRequiredServiceSupported caches transportChar, and onServicesInvalidated clears it;
 * initialize, writeFrame and preferredWriteType all read it. Each notification is decoded into a
 * log summary, posted to BleProtocolBus, then emitted unchanged on notifications. connectDevice
 * and writeFrame suspend until their request finishes and turn library failures into BleException
 * types.
 */
package com.brisalor.robot.ble

import android.annotation.SuppressLint
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import android.content.Context
import android.util.Log
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import no.nordicsemi.android.ble.BleManager
import no.nordicsemi.android.ble.exception.DeviceDisconnectedException
import no.nordicsemi.android.ble.exception.InvalidRequestException
import no.nordicsemi.android.ble.exception.RequestFailedException
import no.nordicsemi.android.ble.ktx.suspend
import no.nordicsemi.android.ble.observer.ConnectionObserver

/**
 * AndroBleCore H — 基于 Nordic Android Common Libraries 的 GATT 管理器。
 *
 * 核心职责：
 *  - 封装连接、MTU 协商、服务发现、Notify 订阅、写入
 *  - Notify 回调中使用 ProtocolCodec.decodeFrameOrNull() 解析完整帧
 *  - 所有 Write 通过 ktx suspend() 逐个执行
 */
@SuppressLint("MissingPermission")
class HyGattManager(context: Context) : BleManager(context) {

    // —— 对外暴露的数据流 ——
    private val _notifications = MutableSharedFlow<ByteArray>(
        replay = 0,
        extraBufferCapacity = 64,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    /**
     * Values reach this flow through tryEmit in the notification callback. With replay 0 and 64
     * extra slots using DROP_OLDEST, tryEmit never blocks or fails. Once collectors fall more than
     * 64 frames behind, the oldest frames are lost, and frames that arrive while nothing is
     * collecting are not kept.
     */
    val notifications: SharedFlow<ByteArray> = _notifications

    // —— 连接状态 ——
    private val _connectionState = MutableStateFlow(ConnectionState.DISCONNECTED)
    /**
     * Starts as DISCONNECTED and is written only by the observer below. READY comes after
     * CONNECTED, once the library reports initialization done, so CONNECTED alone does not mean
     * notifications are subscribed.
     */
    val connectionState: StateFlow<ConnectionState> = _connectionState

    // —— GATT Characteristic 缓存 ——
    private var transportChar: BluetoothGattCharacteristic? = null

    // —— 连接观察者 ——
    init {
        // Each callback sets the state, and all but onDeviceDisconnecting post a log event. A
        // normal disconnect and a failed connect both end in DISCONNECTED and differ only in log
        // level and reason.
        setConnectionObserver(object : ConnectionObserver {
            override fun onDeviceConnecting(device: BluetoothDevice) {
                _connectionState.value = ConnectionState.CONNECTING
                BleProtocolBus.system("正在建立 BLE 连接", "mac=${device.address.let { BleLog.maskMac(it) }}")
            }
            override fun onDeviceConnected(device: BluetoothDevice) {
                _connectionState.value = ConnectionState.CONNECTED
                BleProtocolBus.system("BLE 连接已建立", "mac=${device.address.let { BleLog.maskMac(it) }}")
            }
            override fun onDeviceDisconnecting(device: BluetoothDevice) {
                _connectionState.value = ConnectionState.DISCONNECTING
            }
            override fun onDeviceDisconnected(device: BluetoothDevice, reason: Int) {
                _connectionState.value = ConnectionState.DISCONNECTED
                BleProtocolBus.system("BLE 已断开", "mac=${device.address.let { BleLog.maskMac(it) }}, reason=$reason")
            }
            override fun onDeviceFailedToConnect(device: BluetoothDevice, reason: Int) {
                _connectionState.value = ConnectionState.DISCONNECTED
                BleProtocolBus.error("BLE 连接失败", "mac=${device.address.let { BleLog.maskMac(it) }}, reason=$reason")
            }
            override fun onDeviceReady(device: BluetoothDevice) {
                _connectionState.value = ConnectionState.READY
                BleProtocolBus.system("GATT 初始化完成", "Service/Notify 已就绪")
            }
        })
    }

    // —— 日志接入 ——
    override fun log(priority: Int, message: String) {
        // Maps priorities by threshold. ASSERT (7) therefore goes to error, and VERBOSE (2) falls
        // through to debug.
        when {
            priority >= Log.ERROR -> BleLog.e(message)
            priority >= Log.WARN  -> BleLog.w(message)
            priority >= Log.INFO  -> BleLog.i(message)
            else                  -> BleLog.d(message)
        }
    }

    /**
     * The library skips log calls below this level, so BleLog.minLevel limits how much library
     * output reaches log() above.
     */
    override fun getMinLogPriority(): Int = BleLog.minLevel

    // —— 服务发现校验 ——
    override fun isRequiredServiceSupported(gatt: BluetoothGatt): Boolean {
        // Returning false from either check makes the library reject the device. The
        // missing-service error lists every discovered service UUID.
        val service = gatt.getService(GattSpec.SERVICE_UUID)
        if (service == null) {
            BleProtocolBus.error(
                "未发现目标 Service",
                "expected=${GattSpec.SERVICE_UUID}",
                detail = "已发现 Services:\n${gatt.services.joinToString("\n") { "  - ${it.uuid}" }}"
            )
            return false
        }
        val c = service.getCharacteristic(GattSpec.CHAR_TRANSPORT)
        if (c == null) {
            BleProtocolBus.error("未发现目标 Characteristic", "expected=${GattSpec.CHAR_TRANSPORT}")
            return false
        }
        // Cached only after both lookups succeed.
        transportChar = c
        BleProtocolBus.system(
            "发现透传特征",
            "Service=${GattSpec.SERVICE_UUID}, Char=${GattSpec.CHAR_TRANSPORT}",
            detail = "properties=0x${"%02X".format(c.properties)} [${propertiesText(c.properties)}]"
        )
        return true
    }

    // —— 服务发现完成后的初始化 ——
    override fun initialize() {
        // ★ MTU 协商：请求 247 字节（有效载荷 = MTU - 3）
        requestMtu(GattSpec.PREFERRED_MTU).with { _, mtu ->
            BleProtocolBus.system("MTU 协商完成", "MTU=$mtu 字节 (有效载荷=${mtu - 3} 字节)")
        }.enqueue()

        // Requests run in queue order, so the MTU exchange precedes the CCCD write below. A
        // negotiated MTU of 247 is logged as a 244-byte payload. Without a cached characteristic,
        // only the MTU request is queued and no notification callback is set.
        val c = transportChar ?: return

        // ★ Notify 回调：解析帧、记录日志并转发原始数据
        setNotificationCallback(c).with { _, data ->
            val bytes = data.value ?: return@with
            // 在 Notify 回调内即时解码帧，生成日志中的语义摘要
            val frame = ProtocolCodec.decodeFrameOrNull(bytes)
            // A frame that fails to decode is logged with command id 0 and the unknown-frame
            // title, but its bytes are still forwarded.
            val cmdId = frame?.cmdId ?: 0
            val title = if (frame != null)
                "RX 0x${"%02X".format(frame.cmdId)} ${StatusCodes.cmdChineseName(frame.cmdId)}"
            else "RX 未知帧"
            // Known reports are parsed inside runCatching, so a malformed payload only changes the
            // summary text and cannot stop logging or emitting. A null frame falls to else and
            // reports length 0.
            val summary = when (frame?.cmdId) {
                GattSpec.CMD_DEVICE_INFO_REPORT -> runCatching {
                    val di = ProtocolCodec.parseDeviceInfo(frame.payload)
                    "SN=${di.serialNumber} FW=${di.firmwareVersion} " +
                    "WiFi=${if (di.wifiConnected) "已连" else "未连"} " +
                    "Cloud=${if (di.cloudOnline) "在线" else "离线"} " +
                    "Bind=${if (di.bound) "已绑" else "未绑"}"
                }.getOrElse { "解析失败，长度=${frame.payload.size}" }
                GattSpec.CMD_BIND_STATUS_REPORT -> runCatching {
                    val bs = ProtocolCodec.parseBindStatus(frame.payload)
                    "status=0x${"%02X".format(bs.status)} ${bs.description} cloudErr=0x${"%04X".format(bs.cloudErrorCode)}"
                }.getOrElse { "解析失败" }
                GattSpec.CMD_PAIR_CONFIRM_REPORT -> runCatching {
                    val pr = ProtocolCodec.parsePairConfirm(frame.payload)
                    "result=0x${"%02X".format(pr.result)} ${pr.description}"
                }.getOrElse { "解析失败" }
                else -> "PayloadLen=${frame?.payload?.size ?: 0}"
            }
            BleProtocolBus.rx(
                cmdId = cmdId,
                title = title,
                summary = summary,
                rawHex = BleLog.hex(bytes),
                detail = ProtocolCodec.describeRx(bytes)
            )
            // The raw bytes are emitted, not the parsed frame, so collectors must decode again.
            // The Boolean from tryEmit is ignored because this buffer setup always accepts.
            _notifications.tryEmit(bytes)
        }

        // 订阅 Notify（写 CCCD）
        enableNotifications(c)
            .done {
                // Runs only after the CCCD write succeeds. A failure is only logged with its GATT
                // status and throws nothing here.
                BleProtocolBus.system("Notify 已订阅 (CCCD=0x0001)", "Characteristic=${GattSpec.CHAR_TRANSPORT}")
            }
            .fail { _, status ->
                BleProtocolBus.error("Notify 订阅失败", "status=$status")
            }
            .enqueue()
    }

    override fun onServicesInvalidated() {
        // Until discovery runs again, writeFrame fails with CharacteristicNotFound.
        transportChar = null
    }

    // —— 公开 suspend API ——

    /**
     * 连接指定设备，内置最多 3 次自动重试（每次间隔 200ms）。
     * throws BleException.ConnectionFailed / BleException.PermissionDenied
     */
    suspend fun connectDevice(device: BluetoothDevice, autoReconnect: Boolean = true): Unit {
        try {
            // Retries up to CONNECT_MAX_RETRIES times, 200 ms apart, and gives up after
            // CONNECT_TIMEOUT_MS. autoReconnect selects Android's autoConnect mode.
            val gattCallback = connect(device)
                .retry(GattSpec.CONNECT_MAX_RETRIES, 200)
                .useAutoConnect(autoReconnect)
                .timeout(GattSpec.CONNECT_TIMEOUT_MS)
            gattCallback.suspend()
        } catch (e: BleException) {
            // BleException passes through unchanged so it is not rewrapped by the generic branch
            // below.
            throw e
        } catch (e: DeviceDisconnectedException) {
            // A disconnect while connecting has no GATT status, so -1 is used.
            // RequestFailedException keeps its real status.
            throw BleException.ConnectionFailed(-1)
        } catch (e: RequestFailedException) {
            throw BleException.ConnectionFailed(e.status)
        } catch (e: SecurityException) {
            throw BleException.PermissionDenied("BLUETOOTH_CONNECT")
        } catch (e: CancellationException) {
            // CancellationException is an Exception subtype, so it must be rethrown here or the
            // last branch would turn coroutine cancellation into ConnectionFailed.
            throw e
        } catch (e: Exception) {
            BleLog.e("connectDevice failed", e)
            throw BleException.ConnectionFailed(-1)
        }
    }

    /**
     * 写入帧 — 通过 BleManager 写请求的 suspend() 等待完成。
     *
     * throws BleException.CharacteristicNotFound / BleException.NotConnected / BleException.GattOperationFailed
     */
    suspend fun writeFrame(
        frame: ByteArray,
        cmdId: Int,
        title: String,
        summary: String,
        detail: String
    ) {
        // Checked before logging, so a call with no cached characteristic leaves no TX entry.
        val c = transportChar ?: throw BleException.CharacteristicNotFound(GattSpec.CHAR_TRANSPORT.toString())
        // TX is logged before the write, so a failed write shows both a TX entry and an error
        // entry.
        BleProtocolBus.tx(cmdId, title, summary, BleLog.hex(frame), detail)

        try {
            val op = writeCharacteristic(c, frame, preferredWriteType(c))
            op.suspend()
        } catch (e: RequestFailedException) {
            // Only this failure path posts to BleProtocolBus. Disconnect and invalid-request
            // failures become NotConnected without a bus entry, and unexpected exceptions go to
            // BleLog as status -1.
            BleProtocolBus.error("写入失败", "$title -> status=${e.status}")
            throw BleException.GattOperationFailed(title, e.status)
        } catch (e: DeviceDisconnectedException) {
            throw BleException.NotConnected()
        } catch (e: InvalidRequestException) {
            throw BleException.NotConnected()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            BleLog.e("writeFrame failed", e)
            throw BleException.GattOperationFailed(title, -1)
        }
    }

    /** 断开连接 */
    fun disconnectDevice() {
        // Only enqueued, so this returns at once; state changes arrive later through the
        // connection observer.
        disconnect().enqueue()
    }

    // —— 私有工具 ——

    private fun preferredWriteType(c: BluetoothGattCharacteristic): Int {
        // Write-without-response wins whenever it is present. For example, properties 0x0C
        // (WRITE|WRITE_NR) give NO_RESPONSE and 0x08 alone gives DEFAULT. A characteristic with
        // neither bit also gets NO_RESPONSE.
        val noResponse = (c.properties and BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE) != 0
        val withResponse = (c.properties and BluetoothGattCharacteristic.PROPERTY_WRITE) != 0
        return if (!noResponse && withResponse)
            BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT
        else
            BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE
    }

    /**
     * Builds the flag text for the discovery log; for example, 0x1A gives READ|WRITE|NOTIFY. Bits
     * outside these five are ignored, and 0 gives an empty string.
     */
    private fun propertiesText(properties: Int): String {
        val list = mutableListOf<String>()
        // Infix `and` binds tighter than `!=`, so each test reads as (properties and flag) != 0.
        if (properties and BluetoothGattCharacteristic.PROPERTY_READ != 0) list.add("READ")
        if (properties and BluetoothGattCharacteristic.PROPERTY_WRITE != 0) list.add("WRITE")
        if (properties and BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE != 0) list.add("WRITE_NR")
        if (properties and BluetoothGattCharacteristic.PROPERTY_NOTIFY != 0) list.add("NOTIFY")
        if (properties and BluetoothGattCharacteristic.PROPERTY_INDICATE != 0) list.add("INDICATE")
        return list.joinToString("|")
    }
}
