/*
 * String names for WebSocket events, one constant per event, grouped by sending direction as the
 * inline comments mark. Each robot-side name except the two PEER timeouts has a matching method in
 * WsCallback.
 */
package com.brisalor.robot.ws

object WsEvent {
    // 用户端 -> 机器人
    const val PHONE_CALL = "phone_call"
    const val PHONE_CANCEL_CALL = "phone_cancel_call"
    const val PHONE_END_CALL = "phone_end_call"
    const val PHONE_VOICE_CALL = "phone_voice_call"
    const val PHONE_CANCEL_VOICE_CALL = "phone_cancel_voice_call"
    const val PHONE_END_VOICE_CALL = "phone_end_voice_call"
    const val GIMBAL_CONTROL = "gimbal_control"
    const val GIMBAL_CONTROL_START = "gimbal_control_start"
    const val GIMBAL_CONTROL_STOP = "gimbal_control_stop"
    const val ADJUST_VOLUME = "adjust_volume"
    const val USER_TAKE_VIDEO = "user_take_video"
    const val SET_VIDEO_QUALITY = "set_video_quality"
    // 机器人 -> 用户端
    const val ROBOT_CALL_ANSWERED = "robot_call_answered"
    const val ROBOT_REJECT_CALL = "robot_reject_call"
    const val ROBOT_END_CALL = "robot_end_call"
    const val ROBOT_VOICE_CALL_ANSWERED = "robot_voice_call_answered"
    const val ROBOT_REJECT_VOICE_CALL = "robot_reject_voice_call"
    const val ROBOT_END_VOICE_CALL = "robot_end_voice_call"
    const val ROBOT_CALL_BUSY = "robot_call_busy"
    /**
     * Unlike the ROBOT_ events, the two timeout events use the PEER_ prefix and have no WsCallback
     * method, so handling them needs code outside that interface.
     */
    const val PEER_CALL_TIMEOUT = "peer_call_timeout"
    const val PEER_VOICE_CALL_TIMEOUT = "peer_voice_call_timeout"
    /**
     * Pairs with WsCallback.onError, which receives an integer errorCode in place of a deviceSn.
     */
    const val ERROR = "error"
}
