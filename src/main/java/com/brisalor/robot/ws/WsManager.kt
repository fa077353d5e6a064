/*
 * Keeps one app-wide WebSocket session to the backend and delivers server events to registered
 * callbacks on the main thread. connect and doConnect open the socket with a login token, and the
 * listener updates the shared state and the retry counter. When a close or failure was not asked
 * for, the listener schedules a reconnect with a growing delay. Each send method first checks that
 * a socket exists and the state is CONNECTED, then validates its arguments, serializes a message
 * object with Gson and hands it to the socket. manualClose tells a user-requested disconnect apart
 * from a dropped connection, and release cancels the coroutine scope that all dispatch and
 * reconnect timers run in.
 */
package com.brisalor.robot.ws

import android.util.Log
import com.google.gson.Gson
import com.brisalor.robot.ui.login.HYUserManager
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener

/**
 * WebSocket 长连接管理器。
 * 全局单例，管理 WebSocket 连接、断线重连、消息收发及事件回调。
 *
 * ## 使用方法
 * 在 Activity.onCreate 或 Fragment.onViewCreated 中：
 * ```
 * WsManager.addCallback(this)
 * WsManager.connect()
 * ```
 * 在 onDestroyView 中：
 * ```
 * WsManager.removeCallback(this)
 * ```
 */
object WsManager {

    private const val TAG = "WsManager"
    private const val BASE_RETRY_DELAY_MS = 3000L
    private const val MAX_RETRY_DELAY_MS = 60_000L
    /**
     * Ten scheduled reconnects in a row without a successful onOpen make scheduleReconnect give
     * up. onOpen resets the counter to zero.
     */
    private const val MAX_RETRY_COUNT = 10
    private const val CONNECT_TIMEOUT_SEC = 15L
    /**
     * OkHttp sends a ping frame at this interval. A missing pong fails the socket, which then goes
     * through onFailure and the reconnect path.
     */
    private const val PING_INTERVAL_SEC = 30L
    private const val NORMAL_CLOSE_CODE = 1000
    private const val WS_PATH = "ws/v1/app"

    /** WebSocket 状态 */
    enum class State {
        DISCONNECTED,
        CONNECTING,
        CONNECTED
    }

    /**
     * Assigned in doConnect before the handshake finishes. The listener compares against it to
     * ignore events from a socket that has since been replaced.
     */
    @Volatile
    private var webSocket: WebSocket? = null

    @Volatile
    var state: State = State.DISCONNECTED
        private set

    private val gson = Gson()
    /**
     * forEach walks a snapshot, so a callback may add or remove itself during dispatch without
     * breaking the loop.
     */
    private val callbacks = CopyOnWriteArrayList<WsCallback>()
    /**
     * The scope runs on the main thread, so reconnect delays and the doConnect they trigger also
     * run there. SupervisorJob keeps one failed child from cancelling the scope.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    /**
     * At most one pending reconnect timer exists, because scheduleReconnect cancels the previous
     * one before launching.
     */
    private var reconnectJob: Job? = null
    private var retryCount: Int = 0

    @Volatile
    private var manualClose: Boolean = false

    /**
     * Built on the first doConnect. Read and write timeouts of zero mean no timeout, so an idle
     * socket stays open and liveness rests on the pings.
     */
    private val client: OkHttpClient by lazy {
        OkHttpClient.Builder()
            .pingInterval(PING_INTERVAL_SEC, TimeUnit.SECONDS)
            .connectTimeout(CONNECT_TIMEOUT_SEC, TimeUnit.SECONDS)
            .readTimeout(0, TimeUnit.MILLISECONDS)
            .writeTimeout(0, TimeUnit.MILLISECONDS)
            .build()
    }

    private val wsListener = object : WebSocketListener() {
        override fun onOpen(webSocket: WebSocket, response: Response) {
            Log.i(TAG, "WebSocket 连接成功")
            // Starting from zero means the next drop begins its backoff at 3 s again.
            retryCount = 0
            updateState(State.CONNECTED)
            // 在主线程通知 UI
            dispatchOnMain {
                callbacks.forEach { it.onConnected() }
            }
        }

        override fun onMessage(webSocket: WebSocket, text: String) {
            Log.d(TAG, "<<< $text")
            handleServerMessage(text)
        }

        override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
            Log.i(TAG, "WebSocket 正在关闭: code=$code, reason=$reason")
            // Answers the server's close frame so the closing handshake completes and onClosed
            // follows.
            webSocket.close(code, reason)
        }

        override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
            Log.i(TAG, "WebSocket 已关闭: code=$code, reason=$reason")
            // A close from an earlier socket must not touch a newer one.
            val current = this@WsManager.webSocket
            // A null field passes this check, so after disconnect() cleared it the old socket's
            // close still reaches callbacks. manualClose then prevents a reconnect.
            if (current != null && current !== webSocket) return
            this@WsManager.webSocket = null
            updateState(State.DISCONNECTED)
            dispatchOnMain {
                callbacks.forEach { it.onDisconnected(code, reason) }
            }
            if (!manualClose) {
                scheduleReconnect()
            }
        }

        override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
            Log.e(TAG, "WebSocket 连接失败: ${t.message}", t)
            // A failure of an earlier socket must not touch a newer one.
            val current = this@WsManager.webSocket
            // Same guard as onClosed. A late failure of a replaced socket is dropped; with a null
            // field it is still reported.
            if (current != null && current !== webSocket) return
            this@WsManager.webSocket = null
            updateState(State.DISCONNECTED)
            dispatchOnMain {
                callbacks.forEach { it.onConnectionFailure(t) }
            }
            if (!manualClose) {
                scheduleReconnect()
            }
        }
    }

    // ========================================
    // 公开 API
    // ========================================

    /**
     * 建立 WebSocket 连接。
     * 从 [HYUserManager.getToken] 获取 Token，如为空则不连接。
     * 如果已经连接或正在连接中则忽略本次调用。
     */
    fun connect() {
        // CONNECTING also returns here, so a call during a handshake is ignored. During a backoff
        // wait the state is DISCONNECTED, so the call connects at once. The pending timer then
        // finds a non-DISCONNECTED state and does nothing.
        if (state != State.DISCONNECTED) {
            Log.w(TAG, "当前状态 ${state.name}，忽略重复 connect()")
            return
        }
        // Clears an earlier disconnect() so that drops in this session reconnect again.
        manualClose = false
        doConnect()
    }

    /**
     * 主动断开 WebSocket 连接，取消所有重连。
     */
    fun disconnect() {
        // Set before close so the onClosed this close produces does not schedule a reconnect.
        manualClose = true
        cancelReconnect()
        retryCount = 0
        webSocket?.close(NORMAL_CLOSE_CODE, "client disconnect")
        // Cleared before the listener fires, so the old socket's onClosed sees null and passes the
        // guard.
        webSocket = null
        // State is set to DISCONNECTED right away without waiting for onClosed. The later onClosed
        // still notifies callbacks (unless a newer socket was opened meanwhile), but its state
        // update is a no-op.
        updateState(State.DISCONNECTED)
    }

    /**
     * 检查当前是否已连接。
     */
    fun isConnected(): Boolean = state == State.CONNECTED

    /**
     * 手动触发重连（先断开再连接）。
     */
    fun reconnect() {
        disconnect()
        // The old socket's onClosed arrives after the new socket is stored, so its guard returns
        // early and no second reconnect is scheduled.
        manualClose = false
        retryCount = 0
        doConnect()
    }

    // ========================================
    // 消息发送
    // ========================================

    /**
     * 发送打电话事件。
     * @param deviceSn 目标机器人设备 SN
     */
    fun sendPhoneCall(deviceSn: String) {
        // Like the other call events, this sends only the event id, the event name and the device
        // SN through sendEvent.
        sendEvent("phone_call", deviceSn)
    }

    /**
     * 发送取消打电话事件。
     * @param deviceSn 目标机器人设备 SN
     */
    fun sendCancelCall(deviceSn: String) {
        sendEvent("phone_cancel_call", deviceSn)
    }

    /**
     * 发送结束通话事件。
     * @param deviceSn 目标机器人设备 SN
     */
    fun sendEndCall(deviceSn: String) {
        sendEvent("phone_end_call", deviceSn)
    }

    /**
     * 发送对端通话超时事件。
     * @param deviceSn 目标机器人设备 SN
     */
    fun sendPeerCallTimeout(deviceSn: String) {
        sendEvent("peer_call_timeout", deviceSn)
    }

    /**
     * 发送打语音电话事件。
     * @param deviceSn 目标机器人设备 SN
     */
    fun sendVoiceCall(deviceSn: String) {
        sendEvent("phone_voice_call", deviceSn)
    }

    /**
     * 发送取消打语音电话事件。
     * @param deviceSn 目标机器人设备 SN
     */
    fun sendCancelVoiceCall(deviceSn: String) {
        sendEvent("phone_cancel_voice_call", deviceSn)
    }

    /**
     * 发送结束语音通话事件。
     * @param deviceSn 目标机器人设备 SN
     */
    fun sendEndVoiceCall(deviceSn: String) {
        sendEvent("phone_end_voice_call", deviceSn)
    }

    /**
     * 发送对端语音打电话超时事件。
     * @param deviceSn 目标机器人设备 SN
     */
    fun sendPeerVoiceCallTimeout(deviceSn: String) {
        sendEvent("peer_voice_call_timeout", deviceSn)
    }

    /**
     * 发送云台控制指令。
     * @param deviceSn 目标机器人设备 SN
     * @param direction 转动方向（1-4）
     * @param angle 转动角度（正整数）
     */
    fun sendGimbalControl(deviceSn: String, direction: Int, angle: Int) {
        // The field is read once so that the null check and the send use the same socket even if a
        // listener thread clears the field in between.
        val ws = webSocket
        if (ws == null || state != State.CONNECTED) {
            Log.w(TAG, "WebSocket 未连接，无法发送 gimbal_control")
            return
        }
        // Out-of-range values, for example direction 5 or angle 0, are only logged and dropped.
        // The caller gets no result either way.
        if (direction !in 1..4) {
            Log.e(TAG, "无效云台方向: $direction")
            return
        }
        if (angle <= 0) {
            Log.e(TAG, "无效云台角度: $angle")
            return
        }
        // Every outgoing message gets a fresh random UUID as its event id.
        val msg = WsGimbalControlMessage(
            eventId = UUID.randomUUID().toString(),
            deviceSn = deviceSn,
            gcDirection = direction,
            gcAngle = angle,
        )
        val json = gson.toJson(msg)
        Log.d(TAG, ">>> $json")
        // OkHttp's send returns false when the socket is closing or closed or its outgoing queue
        // is full. Here that is only logged.
        if (!ws.send(json)) {
            Log.e(TAG, "消息发送失败: gimbal_control")
        }
    }

    /**
     * 开始云台持续转动。
     * @param deviceSn 目标机器人设备 SN
     * @param direction 转动方向（1-4）
     */
    fun sendGimbalControlStart(deviceSn: String, direction: Int) {
        sendGimbalHold("gimbal_control_start", deviceSn, direction)
    }

    /**
     * 停止云台持续转动。
     * @param deviceSn 目标机器人设备 SN
     * @param direction 与 [sendGimbalControlStart] 一致
     */
    fun sendGimbalControlStop(deviceSn: String, direction: Int) {
        sendGimbalHold("gimbal_control_stop", deviceSn, direction)
    }

    /**
     * Applies the same connection and direction checks as sendGimbalControl, but the message
     * carries no angle.
     */
    private fun sendGimbalHold(event: String, deviceSn: String, direction: Int) {
        val ws = webSocket
        if (ws == null || state != State.CONNECTED) {
            Log.w(TAG, "WebSocket 未连接，无法发送 $event")
            return
        }
        if (direction !in 1..4) {
            Log.e(TAG, "无效云台方向: $direction")
            return
        }
        val msg = WsGimbalHoldMessage(
            eventId = UUID.randomUUID().toString(),
            event = event,
            deviceSn = deviceSn,
            gcDirection = direction,
        )
        val json = gson.toJson(msg)
        Log.d(TAG, ">>> $json")
        if (!ws.send(json)) {
            Log.e(TAG, "消息发送失败: $event")
        }
    }

    /**
     * 设置机器人视频画质。
     * @param deviceSn 目标机器人设备 SN
     * @param videoQuality 画质等级（1-3）
     */
    fun sendSetVideoQuality(deviceSn: String, videoQuality: Int) {
        val ws = webSocket
        if (ws == null || state != State.CONNECTED) {
            Log.w(TAG, "WebSocket 未连接，无法发送 set_video_quality")
            return
        }
        // Only levels 1, 2 and 3 are sent; anything else is logged and dropped.
        if (videoQuality !in 1..3) {
            Log.e(TAG, "无效视频画质: $videoQuality")
            return
        }
        val msg = WsVideoQualityMessage(
            eventId = UUID.randomUUID().toString(),
            deviceSn = deviceSn,
            videoQuality = videoQuality,
        )
        val json = gson.toJson(msg)
        Log.d(TAG, ">>> $json")
        if (!ws.send(json)) {
            Log.e(TAG, "消息发送失败: set_video_quality")
        }
    }

    /**
     * 调整机器人音量。
     * @param deviceSn 目标机器人设备 SN
     * @param volume 音量值（0-100）
     */
    fun sendAdjustVolume(deviceSn: String, volume: Int) {
        sendVolumeEvent("adjust_volume", deviceSn, volume)
    }

    /**
     * 主动拍摄视频。
     * @param deviceSn 目标机器人设备 SN
     * @param volume 取值（0-100）
     */
    fun sendUserTakeVideo(deviceSn: String, volume: Int) {
        // Reuses the volume-bearing message, so this value is clamped to 0..100 in the same way.
        sendVolumeEvent("user_take_video", deviceSn, volume)
    }

    /**
     * 内部共用方法：发送含 volume 字段的事件消息。
     */
    private fun sendVolumeEvent(event: String, deviceSn: String, volume: Int) {
        val ws = webSocket
        if (ws == null || state != State.CONNECTED) {
            Log.w(TAG, "WebSocket 未连接，无法发送 $event")
            return
        }
        val msg = WsVolumeMessage(
            eventId = UUID.randomUUID().toString(),
            event = event,
            deviceSn = deviceSn,
            volume = volume.coerceIn(0, 100),
        )
        val json = gson.toJson(msg)
        Log.d(TAG, ">>> $json")
        if (!ws.send(json)) {
            Log.e(TAG, "消息发送失败: $event")
        }
    }

    /**
     * 内部共用方法：构造并发送 JSON 消息。
     */
    private fun sendEvent(event: String, deviceSn: String? = null) {
        // deviceSn may be null, but every caller in this object passes one. Gson by default leaves
        // null fields out of the JSON.
        val ws = webSocket
        if (ws == null || state != State.CONNECTED) {
            Log.w(TAG, "WebSocket 未连接，无法发送 $event")
            return
        }
        val msg = WsClientMessage(
            eventId = UUID.randomUUID().toString(),
            event = event,
            deviceSn = deviceSn,
        )
        val json = gson.toJson(msg)
        Log.d(TAG, ">>> $json")
        val success = ws.send(json)
        if (!success) {
            Log.e(TAG, "消息发送失败: $event")
        }
    }

    // ========================================
    // 回调注册
    // ========================================

    fun addCallback(callback: WsCallback) {
        // Registering the same callback twice still delivers each event only once, with sameness
        // judged by equals.
        callbacks.addIfAbsent(callback)
    }

    fun removeCallback(callback: WsCallback) {
        callbacks.remove(callback)
    }

    /**
     * 生命周期清理：主动断开并释放资源。
     */
    fun release() {
        // After scope.cancel, dispatchOnMain and scheduleReconnect launch nothing. A later
        // connect() can still open a socket, but no callback is delivered and no reconnect is
        // scheduled.
        disconnect()
        callbacks.clear()
        scope.cancel()
    }

    // ========================================
    // 内部实现
    // ========================================

    private fun buildWsUrl(): String {
        // An https base becomes wss and an http base becomes ws. WS_PATH is appended directly, so
        // the base string must end in a slash.
        val baseUrl = com.brisalor.robot.net.ServerConfig.url("http://backend.example/")
            .replace("https://", "wss://")
            .replace("http://", "ws://")
        return "$baseUrl$WS_PATH"
    }

    private fun doConnect() {
        val token = HYUserManager.getToken()
        // Returns without touching state or the listener. On the reconnect path nothing then
        // schedules another attempt, so retries stop without a callback.
        if (token.isEmpty()) {
            Log.e(TAG, "Token 为空，无法建立 WebSocket 连接")
            return
        }

        // Set before the socket exists so that a concurrent connect() already sees CONNECTING.
        updateState(State.CONNECTING)
        val url = buildWsUrl()
        Log.d(TAG, "正在连接 $url")
        val request = Request.Builder()
            .url(url)
            .header("Authorization", "Bearer $token")
            .build()
        // newWebSocket returns at once. The handshake runs on OkHttp's threads and ends in onOpen
        // or onFailure.
        webSocket = client.newWebSocket(request, wsListener)
    }

    private fun scheduleReconnect() {
        if (manualClose) return
        if (retryCount >= MAX_RETRY_COUNT) {
            Log.e(TAG, "已达最大重试次数 $MAX_RETRY_COUNT，停止重连")
            dispatchOnMain {
                callbacks.forEach { it.onConnectionFailure(Exception("Max retries exceeded")) }
            }
            return
        }

        // 指数退避: 3s → 6s → 12s → ... → 60s
        val delay = (BASE_RETRY_DELAY_MS * (1L shl retryCount.coerceAtMost(5))).coerceAtMost(MAX_RETRY_DELAY_MS)
        // The delay uses the count before this increment. Counts 0, 1, 2, 3 and 4 give 3000, 6000,
        // 12000, 24000 and 48000 ms. Count 5 would give 96000 and is capped to 60000. The shift is
        // limited to 5, so later counts stay at 60000 without overflow.
        retryCount++
        Log.d(TAG, "第 $retryCount 次重连，${delay}ms 后执行")

        cancelReconnect()
        reconnectJob = scope.launch {
            delay(delay)
            // Checked again after the wait, because disconnect() or connect() may have run in the
            // meantime.
            if (!manualClose && state == State.DISCONNECTED) {
                doConnect()
            }
        }
    }

    private fun cancelReconnect() {
        reconnectJob?.cancel()
        reconnectJob = null
    }

    private fun updateState(newState: State) {
        // A repeated state, such as DISCONNECTED after disconnect(), is ignored. State changes are
        // only logged and never reported to callbacks.
        if (state == newState) return
        val oldState = state
        state = newState
        Log.d(TAG, "状态变更: $oldState -> $newState")
    }

    private fun dispatchOnMain(block: () -> Unit) {
        // Main.immediate runs the block at once when already on the main thread and posts it
        // otherwise. Listener events come from OkHttp threads, so they are posted.
        scope.launch(Dispatchers.Main.immediate) {
            block()
        }
    }

    private fun handleServerMessage(json: String) {
        try {
            // Malformed JSON throws here and is caught below. The frame is logged and dropped
            // while the socket stays open.
            val msg = gson.fromJson(json, WsServerMessage::class.java)
            if (msg.event.isEmpty()) {
                Log.w(TAG, "收到无效消息（缺少 event 字段）: $json")
                return
            }

            // 在主线程分发事件
            dispatchOnMain {
                dispatchServerEvent(msg)
            }
        } catch (e: Exception) {
            Log.e(TAG, "消息解析失败: $json", e)
        }
    }

    private fun dispatchServerEvent(msg: WsServerMessage) {
        val eventId = msg.eventId
        // Missing fields get fallbacks: deviceSn becomes an empty string, shengwangUid becomes 0
        // and code becomes -1.
        val deviceSn = msg.deviceSn ?: ""
        // Only these eight event names reach callbacks; any other name is just logged.
        when (msg.event) {
            "robot_end_call" -> callbacks.forEach {
                it.onRobotEndCall(eventId, deviceSn)
            }
            "robot_end_voice_call" -> callbacks.forEach {
                it.onRobotEndVoiceCall(eventId, deviceSn)
            }
            "robot_reject_call" -> callbacks.forEach {
                it.onRobotRejectCall(eventId, deviceSn)
            }
            "robot_reject_voice_call" -> callbacks.forEach {
                it.onRobotRejectVoiceCall(eventId, deviceSn)
            }
            "robot_call_busy" -> callbacks.forEach {
                it.onRobotCallBusy(eventId, deviceSn)
            }
            "robot_call_answered" -> callbacks.forEach {
                it.onRobotCallAnswered(eventId, deviceSn, msg.shengwangUid ?: 0)
            }
            "robot_voice_call_answered" -> callbacks.forEach {
                it.onRobotVoiceCallAnswered(eventId, deviceSn, msg.shengwangUid ?: 0)
            }
            "error" -> callbacks.forEach {
                it.onError(eventId, msg.code ?: -1)
            }
            else -> Log.w(TAG, "未知事件: ${msg.event}")
        }
    }
}
