/*
 * Part of the company server's stand-in (see CompanyServer): the robot WebSocket at /ws/v1/app.
 * It opens only with a valid bearer token. Each command the app sends (ws/WsManager with the
 * ws/Ws*Message classes) is checked against the user's devices and played on that robot's state,
 * and the robot answers with the events WsManager dispatches: robot_call_answered /
 * robot_voice_call_answered (with its shengwang_uid), robot_call_busy while a call is on,
 * robot_end_call / robot_end_voice_call, and error with a code for what it refuses.
 */
package com.brisalor.robot.server

import com.google.gson.JsonParser
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest

class RobotSocket(private val s: CompanyServer) {
    fun upgrade(request: RecordedRequest): MockResponse {
        val user = s.userOf(request) ?: return MockResponse().setResponseCode(401)
        return MockResponse().withWebSocketUpgrade(object : WebSocketListener() {
            override fun onOpen(webSocket: WebSocket, response: Response) {}

            override fun onMessage(webSocket: WebSocket, text: String) {
                reply(user, text)?.let { webSocket.send(s.gson.toJson(it)) }
            }

            override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
                webSocket.close(code, reason)
            }
        })
    }

    private fun error(id: String, sn: String, code: Int) = mapOf("event_id" to id, "event" to "error", "device_sn" to sn, "code" to code)

    private fun reply(user: User, text: String): Map<String, Any?>? {
        synchronized(s) {
            val c = Call(runCatching { JsonParser.parseString(text).asJsonObject }.getOrNull() ?: return error("", "", 4000), user)
            val id = c.str("event_id").orEmpty()
            val sn = c.str("device_sn").orEmpty()
            val device = s.devices[sn]?.takeIf { it.joined(user) != null } ?: return error(id, sn, 4004)
            val event = c.str("event").orEmpty()
            fun answer(name: String) = mapOf("event_id" to id, "event" to name, "device_sn" to sn,
                "shengwang_uid" to device.robotUid.takeIf { name.endsWith("answered") })
            val direction = c.int("gc_direction")
            val ok = when (event) {
                "phone_call", "phone_voice_call" -> {
                    if (device.call != null) return answer("robot_call_busy")
                    device.call = event
                    device.callStart = now()
                    return answer(if (event == "phone_call") "robot_call_answered" else "robot_voice_call_answered")
                }
                "phone_end_call", "phone_end_voice_call" -> {
                    endCall(device)
                    return answer(if (event == "phone_end_call") "robot_end_call" else "robot_end_voice_call")
                }
                "phone_cancel_call", "phone_cancel_voice_call", "peer_call_timeout", "peer_voice_call_timeout" -> endCall(device)
                "gimbal_control" -> turn(device, direction, c.int("gc_angle") ?: 0)
                "gimbal_control_start" -> (direction in 1..4).also { if (it) device.turning = direction!! }
                "gimbal_control_stop" -> (device.turning == direction).also { if (it) device.turning = 0 }
                "adjust_volume" -> c.int("volume")?.takeIf { it in 0..100 }?.also { device.volume = it } != null
                "set_video_quality" -> c.int("video_quality")?.takeIf { it in 1..3 }?.also { device.videoQuality = it } != null
                "user_take_video" -> {
                    val at = (now() / 1000).toInt()
                    val file = "record/$sn/$at.mp4"
                    device.records += mapOf("event_at" to at, "event_duration" to 0, "event_name" to event,
                        "event_object_name" to file, "monitor_record_at" to at, "monitor_record_duration" to 0, "object_name" to file)
                    true
                }
                else -> return error(id, sn, 4001)
            }
            return if (ok) null else error(id, sn, 4003)
        }
    }

    /** Ends the robot's call; a video call's length comes off the device's video quota. */
    private fun endCall(device: Device): Boolean {
        if (device.call == "phone_call") {
            device.videoQuotaSec = (device.videoQuotaSec - ((now() - device.callStart) / 1000).toInt()).coerceAtLeast(0)
        }
        device.call = null
        return true
    }

    /** One step of the gimbal: 1 up, 2 down, 3 left, 4 right, within the robot's reach. */
    private fun turn(device: Device, direction: Int?, angle: Int): Boolean {
        if (direction !in 1..4 || angle <= 0) return false
        when (direction) {
            1 -> device.tilt = (device.tilt + angle).coerceAtMost(45)
            2 -> device.tilt = (device.tilt - angle).coerceAtLeast(-45)
            3 -> device.pan = (device.pan - angle).coerceAtLeast(-170)
            else -> device.pan = (device.pan + angle).coerceAtMost(170)
        }
        return true
    }
}
