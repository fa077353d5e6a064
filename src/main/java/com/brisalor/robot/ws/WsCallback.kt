package com.brisalor.robot.ws

/**
 * Listener for WebSocket connection changes and robot call events. Every method has an empty
 * default body, so an implementer overrides only the events it needs.
 */
interface WsCallback {
    fun onConnected() {}
    fun onDisconnected(code: Int, reason: String) {}
    fun onConnectionFailure(throwable: Throwable) {}
    /**
     * The answer callbacks are the only ones that carry shengwangUid in addition to eventId and
     * deviceSn.
     */
    fun onRobotCallAnswered(eventId: String, deviceSn: String, shengwangUid: Int) {}
    fun onRobotRejectCall(eventId: String, deviceSn: String) {}
    fun onRobotEndCall(eventId: String, deviceSn: String) {}
    fun onRobotVoiceCallAnswered(eventId: String, deviceSn: String, shengwangUid: Int) {}
    fun onRobotRejectVoiceCall(eventId: String, deviceSn: String) {}
    fun onRobotEndVoiceCall(eventId: String, deviceSn: String) {}
    fun onRobotCallBusy(eventId: String, deviceSn: String) {}
    fun onError(eventId: String, errorCode: Int) {}
}
