/*
 * Records microphone PCM into a cache file that lasts one press, and streams it to a realtime
 * speech-recognition conversation. Text, audio level and connection state reach Callback on the
 * main thread. start hands runSession to a single-thread executor, whose loop runs while
 * userHolding is set: it appends each read to the cache, then sends every byte between sentOffset
 * and cachedBytes. A lost link clears connected, and a default-network callback then queues
 * reconnectAndFlush on a second executor, guarded by reconnecting. Once stop or cancel ends the
 * loop, runSession waits for any reconnect, then either discards the text or flushes, ends the
 * session and posts the final text.
 */
package com.brisalor.robot.utils.svc

import android.content.Context
import android.media.AudioFormat
import android.media.AudioRecord
import android.media.MediaRecorder
import android.net.ConnectivityManager
import android.net.Network
import android.os.Handler
import android.os.Looper
import android.util.Base64
import android.util.Log
import com.alibaba.dashscope.audio.omni.OmniRealtimeCallback
import com.alibaba.dashscope.audio.omni.OmniRealtimeConfig
import com.alibaba.dashscope.audio.omni.OmniRealtimeConversation
import com.alibaba.dashscope.audio.omni.OmniRealtimeModality
import com.alibaba.dashscope.audio.omni.OmniRealtimeParam
import com.alibaba.dashscope.audio.omni.OmniRealtimeTranscriptionParam
import com.brisalor.robot.net.ServerConfig
import com.google.gson.JsonObject
import java.io.File
import java.io.RandomAccessFile
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong
import kotlin.math.sqrt

/**
 * 千问 omni / ASR 实时连接管理：本地录音缓存 + 断网重连 + 断点续传。
 *
 * 设计要点：
 * - 录音线程始终在本地写入 internal-cache 中的 PCM 文件，与网络状态无关。
 * - WebSocket 仅负责把缓存中尚未发送的字节切片 appendAudio，已发送字节用 [sentOffset] 做断点。
 * - 网络中断 / 服务端错误时不关闭缓存，待网络恢复后由 [reconnectAndFlush] 重建会话并从断点续传。
 * - 仅用户松开（[stop]）或取消（[cancel]）时才关闭缓存并真正结束会话。
 */
class VoiceAsrEngine(
    private val appContext: Context,
    private val callback: Callback
) {

    /**
     * Every method is called through mainHandler, so implementations run on the main looper; only
     * onPartialText has a default empty body.
     */
    interface Callback {
        fun onPartialText(text: String) {}
        fun onFinalText(text: String)
        fun onError(message: String)
        fun onAudioLevel(level: Float)
        fun onConnectionStateChanged(connected: Boolean)
    }

    companion object {
        private const val TAG = "VoiceAsrEngine"
        private const val MODEL = "qwen3-asr-flash-realtime"
        private const val URL = "wss://dashscope.aliyuncs.com/api-ws/v1/realtime"
        private const val SAMPLE_RATE = 16000
        private const val CHANNEL_IN_MONO = AudioFormat.CHANNEL_IN_MONO
        private const val ENCODING_PCM_16BIT = AudioFormat.ENCODING_PCM_16BIT
        private const val END_SESSION_TIMEOUT_SEC = 10
        private const val TRANSCRIPTION_COMPLETED_EVENT =
            "conversation.item.input_audio_transcription.completed"
        private const val TRANSCRIPTION_DELTA_EVENT =
            "conversation.item.input_audio_transcription.delta"
        /**
         * Bytes per appendAudio call: at 16000 Hz, mono, 16-bit, 3200 bytes is 1600 samples, or
         * 100 ms of audio.
         */
        private const val SEND_CHUNK = 3200
    }

    private val mainHandler = Handler(Looper.getMainLooper())
    private val executor: ExecutorService = Executors.newSingleThreadExecutor()
    // Reconnects run beside runSession, which keeps executor busy for the whole recording.
    private val reconnectExecutor: ExecutorService = Executors.newSingleThreadExecutor()
    /**
     * Serializes trySendPending across the recording thread, the reconnect task and the final
     * flush, so two senders never read the same offset and append one slice twice.
     */
    private val sendLock = Any()
    /**
     * True from start until stop, cancel or release; it keeps the recording loop running and gates
     * reconnects.
     */
    private val userHolding = AtomicBoolean(false)
    /**
     * Claimed by start with compareAndSet and cleared only in runSession's finally block, so a
     * start during a running session is ignored.
     */
    private val sessionBusy = AtomicBoolean(false)
    /**
     * Set by cancel and release; checked after the loop to choose discarding over flushing.
     */
    private val cancelled = AtomicBoolean(false)
    /**
     * Completed sentences joined in order; it also serves as the lock guarding currentTranscript.
     */
    private val recognized = StringBuilder()
    private var currentTranscript = ""
    /**
     * Time of the last onAudioLevel post, used to limit posts to one per 50 ms.
     */
    private var lastLevelPostTime = 0L

    @Volatile
    private var conversation: OmniRealtimeConversation? = null

    /**
     * Written only through setConnected; senders and the network callback read it to decide
     * whether to send or reconnect.
     */
    @Volatile
    private var connected: Boolean = false

    // ── 录音本地缓存（生命周期 = 一次按下到松开）──
    private var cacheFile: File? = null

    /**
     * Shared by the recording and reconnect threads; each seek plus read or write locks on the
     * file itself, because both share one file pointer.
     */
    @Volatile
    private var cacheRaf: RandomAccessFile? = null
    /**
     * Bytes written so far; both the next write position and the upper limit for sending.
     */
    private val cachedBytes = AtomicLong(0L)
    /**
     * Bytes already handed to appendAudio; never above cachedBytes, and reset to 0 with it in
     * start.
     */
    private val sentOffset = AtomicLong(0L)

    // ── 网络监听 ──
    private val connectivityManager =
        appContext.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
    private var networkCallback: ConnectivityManager.NetworkCallback? = null
    /**
     * True while a reconnect is queued or running, and during runSession's first connect, so at
     * most one connect attempt is in flight.
     */
    private val reconnecting = AtomicBoolean(false)

    fun start() {
        val apiKey = DashScopeConfig.loadApiKey(appContext)?.trim().orEmpty()
        if (apiKey.isEmpty()) {
            postError("语音识别未配置 API Key")
            return
        }
        // The key check comes first, so a missing key posts an error even while another session is
        // running.
        if (!sessionBusy.compareAndSet(false, true)) return
        userHolding.set(true)
        cancelled.set(false)
        connected = false
        synchronized(recognized) {
            recognized.setLength(0)
            currentTranscript = ""
        }
        cachedBytes.set(0L)
        sentOffset.set(0L)
        // runSession's first connect counts as the reconnect under way until it returns, so the
        // callback that fires on registration opens no second conversation beside it.
        reconnecting.set(true)
        registerNetworkCallback()
        executor.execute { runSession(apiKey) }
    }

    /**
     * Only clears userHolding; the loop notices after its current read, and runSession then
     * flushes and finishes on its own thread.
     */
    fun stop() {
        userHolding.set(false)
    }

    fun cancel() {
        // Set before userHolding clears, so when the loop exits the cancel branch is taken and
        // onFinalText receives an empty string.
        cancelled.set(true)
        userHolding.set(false)
    }

    /**
     * Shuts down both executors with interruption and closes the conversation and cache from the
     * calling thread.
     */
    fun release() {
        userHolding.set(false)
        cancelled.set(true)
        unregisterNetworkCallback()
        executor.shutdownNow()
        reconnectExecutor.shutdownNow()
        closeConversationQuietly()
        closeCacheQuietly()
    }

    private fun runSession(apiKey: String) {
        var record: AudioRecord? = null
        try {
            openCacheFile()
            // 尝试首次连接；失败不影响录音，等待网络恢复后重连
            val firstConnect = connectConversation(apiKey)
            // Cleared whatever the outcome, so later onAvailable events may queue reconnects.
            reconnecting.set(false)
            if (!firstConnect) {
                Log.w(TAG, "首次连接失败，进入离线缓存模式")
            }

            val minBuf = AudioRecord.getMinBufferSize(SAMPLE_RATE, CHANNEL_IN_MONO, ENCODING_PCM_16BIT)
            // A non-positive size means the format is unsupported or the query failed; the
            // recorder gets twice the minimum while each read asks for the minimum.
            if (minBuf <= 0) {
                postError("无法打开麦克风")
                return
            }
            record = AudioRecord(
                MediaRecorder.AudioSource.VOICE_RECOGNITION,
                SAMPLE_RATE,
                CHANNEL_IN_MONO,
                ENCODING_PCM_16BIT,
                minBuf * 2
            )
            record.startRecording()
            val buf = ByteArray(minBuf)
            while (userHolding.get()) {
                val n = record.read(buf, 0, buf.size)
                if (n > 0) {
                    // Copies only the n bytes read, because buf is reused by the next read.
                    val chunk = buf.copyOf(n)
                    appendToCache(chunk)
                    trySendPending()
                    postAudioLevelIfNeeded(computeRmsLevel(buf, n))
                }
            }
            record.stop()
            record.release()
            record = null
            // Waits for a reconnect already under way; one queued later sees the release and skips.
            // After release() the executor refuses the task, and nothing is left to wait for.
            runCatching { reconnectExecutor.submit {}.get() }

            // A cancelled session discards both unsent audio and the text recognized so far.
            if (cancelled.get()) {
                closeConversationQuietly()
                mainHandler.post { callback.onFinalText("") }
                return
            }
            // 用户已松开：确保所有缓存数据已发出，然后 endSession
            flushPendingBeforeFinish()
            finishConversation()
            postFinalText()
        } catch (e: Exception) {
            Log.e(TAG, "ASR 会话异常: ${e.message}", e)
            postError(e.message ?: "语音识别失败")
            closeConversationQuietly()
            try {
                record?.release()
            } catch (_: Exception) {
            }
        } finally {
            // Runs on every exit, including the early microphone failure, so the cache file is
            // deleted and sessionBusy is freed for the next start.
            unregisterNetworkCallback()
            closeCacheQuietly()
            setConnected(false)
            sessionBusy.set(false)
        }
    }

    /**
     * Builds a conversation with server VAD turn detection and text output, then connects and
     * updates the session. On success it becomes conversation and connected turns true; on any
     * exception both are cleared and false is returned. Its events feed appendRecognitionIfAny,
     * while onClose only clears connected and leaves conversation set.
     */
    private fun connectConversation(apiKey: String): Boolean {
        return try {
            val param = OmniRealtimeParam.builder()
                .model(MODEL)
                .url(ServerConfig.url(URL))
                .apikey(apiKey)
                .build()
            val trans = OmniRealtimeTranscriptionParam().apply {
                language = "zh"
                setInputSampleRate(SAMPLE_RATE)
                setInputAudioFormat("pcm")
            }
            val config = OmniRealtimeConfig.builder()
                .modalities(listOf(OmniRealtimeModality.TEXT))
                .enableTurnDetection(true)
                .turnDetectionType("server_vad")
                .turnDetectionThreshold(0.0f)
                .turnDetectionSilenceDurationMs(400)
                .transcriptionConfig(trans)
                .build()
            val conv = OmniRealtimeConversation(
                param,
                object : OmniRealtimeCallback() {
                    override fun onEvent(message: JsonObject) {
                        appendRecognitionIfAny(message)
                    }

                    override fun onClose(code: Int, reason: String) {
                        Log.d(TAG, "ws onClose code=$code reason=$reason")
                        setConnected(false)
                    }
                }
            )
            conv.connect()
            conv.updateSession(config)
            // Assigned only after connect and updateSession succeed, so trySendPending sees only a
            // fully set-up conversation.
            conversation = conv
            setConnected(true)
            true
        } catch (e: Exception) {
            Log.w(TAG, "connectConversation 失败: ${e.message}")
            conversation = null
            setConnected(false)
            false
        }
    }

    /**
     * Sends from sentOffset up to the cachedBytes value read at entry, in slices of at most
     * SEND_CHUNK. Example: sentOffset 0 and cachedBytes 7000 send 3200, 3200 and 600 bytes,
     * leaving sentOffset at 7000. Bytes appended meanwhile wait for the next call. A failure
     * clears connected but keeps sentOffset after the last fully appended slice, so the next call
     * resumes there.
     */
    private fun trySendPending(): Unit = synchronized(sendLock) {
        val conv = conversation ?: return
        if (!connected) return
        val raf = cacheRaf ?: return
        try {
            var offset = sentOffset.get()
            val end = cachedBytes.get()
            while (offset < end) {
                val len = (end - offset).coerceAtMost(SEND_CHUNK.toLong()).toInt()
                val chunk = ByteArray(len)
                synchronized(raf) {
                    raf.seek(offset)
                    raf.readFully(chunk)
                }
                val b64 = Base64.encodeToString(chunk, Base64.NO_WRAP)
                conv.appendAudio(b64)
                offset += len.toLong()
                sentOffset.set(offset)
            }
        } catch (e: Exception) {
            Log.w(TAG, "发送音频失败，转入离线缓存: ${e.message}")
            setConnected(false)
        }
    }

    private fun reconnectAndFlush() {
        // Returns here only when the user has released and also cancelled; after a plain stop the
        // task is still queued, and the userHolding check inside it returns.
        if (!userHolding.get() && cancelled.get()) return
        if (!reconnecting.compareAndSet(false, true)) return
        reconnectExecutor.execute {
            try {
                // The connection may have come back, or the user released, before this task ran.
                if (connected || !userHolding.get()) return@execute
                val apiKey = DashScopeConfig.loadApiKey(appContext)?.trim().orEmpty()
                if (apiKey.isEmpty()) return@execute
                // Any old conversation is closed and dropped before a new one replaces it.
                closeConversationQuietly()
                val ok = connectConversation(apiKey)
                if (ok) trySendPending()
            } catch (e: Exception) {
                Log.w(TAG, "重连失败: ${e.message}")
            } finally {
                reconnecting.set(false)
            }
        }
    }

    /**
     * Runs on the session thread after the loop and returns at once when nothing is pending. When
     * disconnected it makes one synchronous connect attempt and then one trySendPending; if that
     * attempt fails, conversation is null and the remaining bytes stay unsent.
     */
    private fun flushPendingBeforeFinish() {
        // 用户已松开：把缓存里所有未发送的字节发完
        if (sentOffset.get() >= cachedBytes.get()) return
        if (!connected) {
            // 尝试一次重连再发完
            val apiKey = DashScopeConfig.loadApiKey(appContext)?.trim().orEmpty()
            if (apiKey.isNotEmpty()) {
                closeConversationQuietly()
                connectConversation(apiKey)
            }
        }
        trySendPending()
    }

    /**
     * endSession gets END_SESSION_TIMEOUT_SEC as its timeout; errors from it and from close are
     * swallowed, so postFinalText still runs and conversation ends up null.
     */
    private fun finishConversation() {
        val conv = conversation ?: return
        try {
            conv.endSession(END_SESSION_TIMEOUT_SEC)
        } catch (_: Exception) {
        }
        try {
            conv.close()
        } catch (_: Exception) {
        }
        conversation = null
    }

    /**
     * Handles only delta and completed transcription events; any other event, or one without a
     * readable type, is ignored. Example: with recognized "Hello." a delta "how" posts
     * "Hello.how"; a completed "How are you." makes recognized "Hello.How are you." and clears
     * currentTranscript. Both cases post onPartialText.
     */
    private fun appendRecognitionIfAny(msg: JsonObject) {
        val type = runCatching { msg.get("type").asString }.getOrNull() ?: return
        val full: String = when (type) {
            TRANSCRIPTION_DELTA_EVENT -> {
                // 直接覆盖 currentTranscript：recognized 保存已完成的句子，
                // currentTranscript 只承载当前进行中的这一句
                val chunk = extractPartialTranscript(msg).trim()
                synchronized(recognized) {
                    currentTranscript = chunk
                    recognized.toString() + currentTranscript
                }
            }
            TRANSCRIPTION_COMPLETED_EVENT -> {
                // completed 是一句话的最终文本，可以直接拼到 recognized 并清空当前 transcript
                val text = msg.getAsJsonPrimitive("transcript")?.asString?.trim().orEmpty()
                synchronized(recognized) {
                    if (text.isNotEmpty()) recognized.append(text)
                    currentTranscript = ""
                    recognized.toString()
                }
            }
            else -> return
        }
        // An empty result, such as a blank delta before anything is recognized, posts nothing.
        if (full.isEmpty()) return
        mainHandler.post { callback.onPartialText(full) }
    }

    /**
     * Joins text and stash when either is present; only when both are empty does it fall back to
     * delta, dropping it if it looks like base64 data.
     */
    private fun extractPartialTranscript(msg: JsonObject): String {
        val text = msg.getAsJsonPrimitive("text")?.asString.orEmpty()
        val stash = msg.getAsJsonPrimitive("stash")?.asString.orEmpty()
        if (text.isEmpty() && stash.isEmpty()) {
            val delta = msg.getAsJsonPrimitive("delta")?.asString.orEmpty()
            return if (looksLikeBase64Chunk(delta)) "" else delta
        }
        return text + stash
    }

    /**
     * Includes the sentence still in progress, so text with no completed event still reaches
     * onFinalText.
     */
    private fun finalRecognizedText(): String {
        synchronized(recognized) {
            return (recognized.toString() + currentTranscript).trim()
        }
    }

    private fun looksLikeBase64Chunk(s: String): Boolean {
        // Strings under 64 characters never count. Example: 100 characters of which 95 are
        // letters, digits, '+', '/' or '=' give 95*100/100 = 95, which passes.
        if (s.length < 64) return false
        var stdChars = 0
        for (c in s) {
            if (c in 'A'..'Z' || c in 'a'..'z') stdChars++
            else if (c in '0'..'9' || c == '+' || c == '/' || c == '=') stdChars++
        }
        return stdChars * 100 / s.length >= 95
    }

    // ── 录音本地缓存实现 ──

    private fun openCacheFile() {
        // Closes and deletes any earlier cache first; the new file sits under cacheDir/asr, named
        // by the current milliseconds, and setLength(0) empties it if a file of that name exists.
        closeCacheQuietly()
        val cacheDir = File(appContext.cacheDir, "asr")
        cacheDir.mkdirs()
        val f = File(cacheDir, "asr_${System.currentTimeMillis()}.pcm")
        cacheFile = f
        val raf = RandomAccessFile(f, "rw")
        raf.setLength(0)
        cacheRaf = raf
    }

    private fun appendToCache(chunk: ByteArray) {
        val raf = cacheRaf ?: return
        try {
            synchronized(raf) {
                // Writes at cachedBytes, not at the file pointer, because trySendPending moves the
                // pointer with its own seeks; the counter advances only after a successful write.
                raf.seek(cachedBytes.get())
                raf.write(chunk)
            }
            cachedBytes.addAndGet(chunk.size.toLong())
        } catch (e: Exception) {
            Log.w(TAG, "写缓存失败: ${e.message}")
        }
    }

    private fun closeCacheQuietly() {
        try {
            cacheRaf?.close()
        } catch (_: Exception) {
        }
        cacheRaf = null
        // The file is deleted along with closing it, so cached audio never outlives the session.
        cacheFile?.let { runCatching { it.delete() } }
        cacheFile = null
    }

    private fun closeConversationQuietly() {
        try {
            conversation?.close()
        } catch (_: Exception) {
        }
        conversation = null
    }

    // ── 网络监听 ──

    private fun registerNetworkCallback() {
        val cm = connectivityManager ?: return
        // Only one callback is registered at a time; runSession's finally block removes it.
        if (networkCallback != null) return
        val cb = object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                if (!userHolding.get()) return
                // Fires only while the user holds and the link is down; reconnectAndFlush
                // collapses repeated events through reconnecting.
                if (!connected) reconnectAndFlush()
            }
        }
        networkCallback = cb
        // If registration fails, no automatic reconnect happens, and only the final flush makes
        // another connect attempt.
        runCatching { cm.registerDefaultNetworkCallback(cb) }
    }

    private fun unregisterNetworkCallback() {
        val cm = connectivityManager ?: return
        val cb = networkCallback ?: return
        runCatching { cm.unregisterNetworkCallback(cb) }
        networkCallback = null
    }

    // ── 状态回调 ──

    private fun setConnected(value: Boolean) {
        // Posts onConnectionStateChanged only when the value really changes, so repeated failures
        // post nothing more.
        if (connected == value) return
        connected = value
        mainHandler.post { callback.onConnectionStateChanged(value) }
    }

    private fun postError(message: String) {
        mainHandler.post { callback.onError(message) }
    }

    private fun postFinalText() {
        mainHandler.post { callback.onFinalText(finalRecognizedText()) }
    }

    private fun computeRmsLevel(buf: ByteArray, n: Int): Float {
        // Reads little-endian signed 16-bit samples, takes their root mean square, divides by 5500
        // and clamps to 0..1. Example: an RMS of 2750 gives 0.5; 5500 or above gives 1. An odd
        // trailing byte is skipped.
        if (n < 2) return 0f
        var sumSq = 0.0
        var count = 0
        var i = 0
        while (i + 1 < n) {
            // The low byte is masked to 0..255 while the high byte keeps its sign, and toShort
            // keeps the result in -32768..32767.
            val sample = (buf[i].toInt() and 0xFF) or (buf[i + 1].toInt() shl 8)
            val s = sample.toShort().toInt()
            sumSq += s.toDouble() * s
            count++
            i += 2
        }
        if (count == 0) return 0f
        return (sqrt(sumSq / count) / 5500.0).toFloat().coerceIn(0f, 1f)
    }

    /**
     * Called only from the recording thread; posts at most once every 50 ms and drops the levels
     * in between.
     */
    private fun postAudioLevelIfNeeded(level: Float) {
        val now = System.currentTimeMillis()
        if (now - lastLevelPostTime < 50L) return
        lastLevelPostTime = now
        mainHandler.post { callback.onAudioLevel(level) }
    }
}
