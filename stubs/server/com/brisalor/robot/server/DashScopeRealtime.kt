/*
 * Stand-in for Alibaba DashScope's realtime speech recognition (the Omni realtime WebSocket that
 * com.alibaba:dashscope-sdk-java's OmniRealtimeConversation speaks), which can't be had here.
 * utils/svc/VoiceAsrEngine reaches it through net/ServerConfig at /api-ws/v1/realtime on the company
 * server's stand-in, which hands the upgrade here. It serves only the bearer key a test puts in
 * [apiKey]; any other gets an error event and the socket is closed. It answers session.update with
 * session.updated and reads the session's silence_duration_ms; it decodes the base64 16 kHz 16-bit
 * PCM of each input_audio_buffer.append and finds speech by the energy of each 10 ms frame (server
 * VAD). The transcript of a turn is the length of speech heard ("说了1.2秒"): ...transcription.delta
 * with the text so far while audio comes, then speech_stopped, committed and ...transcription.completed
 * when a pause of silence_duration_ms ends the turn, or at input_audio_buffer.commit or
 * session.finish (answered with session.finished). A test sets [drops] to have the server go away
 * (close 1001) after that many turns, as when the connection is lost mid-recording.
 */
package com.brisalor.robot.server

import com.google.gson.Gson
import com.google.gson.JsonParser
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest
import java.util.Base64
import java.util.Locale
import kotlin.math.sqrt

class DashScopeRealtime {
    /** The key the service accepts (a test sets it); null refuses every session. */
    @Volatile var apiKey: String? = null
    /** How many more sessions are closed by the server after their next turn. */
    @Volatile var drops = 0
    private val gson = Gson()

    fun upgrade(request: RecordedRequest): MockResponse =
        MockResponse().withWebSocketUpgrade(Session(apiKey?.let { request.getHeader("Authorization") == "Bearer $it" } == true))

    private inner class Session(private val granted: Boolean) : WebSocketListener() {
        private val id = "sess_" + newId()
        private var rate = 16000
        private var silenceMs = 400
        private var heardSamples = 0L
        private var speechSamples = 0
        private var pauseSamples = 0
        private var turn = 0
        private var ended = false

        private fun send(ws: WebSocket, type: String, vararg fields: Pair<String, Any?>) {
            ws.send(gson.toJson(mapOf("event_id" to "event_" + newId(), "type" to type) + fields))
        }

        private fun item() = "item_${id}_$turn"
        private fun text() = String.format(Locale.ROOT, "说了%.1f秒", speechSamples / rate.toDouble())

        override fun onOpen(webSocket: WebSocket, response: Response) {
            if (granted) return send(webSocket, "session.created", "session" to mapOf("id" to id, "object" to "realtime.session"))
            send(webSocket, "error", "error" to mapOf("type" to "invalid_request_error", "code" to "InvalidApiKey", "message" to "Invalid API-key provided."))
            ended = true
            webSocket.close(1008, "InvalidApiKey")
        }

        @Synchronized override fun onMessage(webSocket: WebSocket, text: String) {
            if (ended) return
            val event = JsonParser.parseString(text).asJsonObject
            when (event.get("type")?.asString) {
                "session.update" -> {
                    val session = event.getAsJsonObject("session")
                    // Only silence_duration_ms is read from turn_detection, so its threshold
                    // setting is ignored (speech is always an RMS of 300 or more in hear). A
                    // session with no turn_detection still gets server VAD here, whereas the real
                    // service turns VAD off then and ends turns only at input_audio_buffer.commit.
                    session.getAsJsonObject("turn_detection")?.get("silence_duration_ms")?.let { silenceMs = it.asInt }
                    session.get("sample_rate")?.let { rate = it.asInt }
                    send(webSocket, "session.updated", "session" to gson.fromJson(session, Map::class.java) + ("id" to id))
                }
                "input_audio_buffer.append" -> hear(webSocket, Base64.getDecoder().decode(event.get("audio").asString))
                "input_audio_buffer.commit" -> endTurn(webSocket, heardSamples)
                "session.finish" -> {
                    endTurn(webSocket, heardSamples)
                    if (!ended) send(webSocket, "session.finished")
                }
                else -> send(webSocket, "error", "error" to mapOf("type" to "invalid_request_error", "message" to "unknown event"))
            }
        }

        /** Server VAD over 10 ms frames: a frame with an RMS of 300 or more is speech. */
        private fun hear(ws: WebSocket, pcm: ByteArray) {
            val samples = pcm.size / 2
            var i = 0
            while (i < samples && !ended) {
                val n = minOf(rate / 100, samples - i)
                var sum = 0.0
                for (k in i until i + n) {
                    val s = ((pcm[2 * k].toInt() and 0xFF) or (pcm[2 * k + 1].toInt() shl 8)).toShort().toDouble()
                    sum += s * s
                }
                if (sqrt(sum / n) >= 300) {
                    if (speechSamples == 0) send(ws, "input_audio_buffer.speech_started", "audio_start_ms" to (heardSamples + i) * 1000 / rate, "item_id" to item())
                    speechSamples += n
                    pauseSamples = 0
                } else if (speechSamples > 0) {
                    pauseSamples += n
                    if (pauseSamples * 1000L >= silenceMs.toLong() * rate) endTurn(ws, heardSamples + i + n)
                }
                i += n
            }
            heardSamples += samples
            if (speechSamples > 0 && !ended) {
                send(ws, "conversation.item.input_audio_transcription.delta", "item_id" to item(), "content_index" to 0, "text" to text(), "stash" to "")
            }
        }

        private fun endTurn(ws: WebSocket, at: Long) {
            if (speechSamples == 0) return
            send(ws, "input_audio_buffer.speech_stopped", "audio_end_ms" to at * 1000 / rate, "item_id" to item())
            send(ws, "input_audio_buffer.committed", "item_id" to item())
            send(ws, "conversation.item.input_audio_transcription.completed", "item_id" to item(), "content_index" to 0, "transcript" to text())
            speechSamples = 0
            pauseSamples = 0
            turn++
            synchronized(this@DashScopeRealtime) {
                if (drops > 0) {
                    drops--
                    ended = true
                    ws.close(1001, "going away")
                }
            }
        }

        override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
            webSocket.close(code, reason)
        }
    }
}
