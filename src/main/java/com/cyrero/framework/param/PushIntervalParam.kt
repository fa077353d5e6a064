/*
 * Groups a push interval, one switch per detection type and a Schedule time window into one
 * mutable device parameter.
 */
package com.cyrero.framework.param

/**
 * No field has a default, so callers must supply every switch even when only one changes.
 */
data class PushIntervalParam(
    /**
     * 推送间隔
     */
    var interval: Int,
    /**
     * 动态侦测推送开关
     */
    var motion_detection_switch: Int,
    /**
     * 声音侦测推送开关
     */
    var sound_detection_switch: Int,
    /**
     * 啼哭声检测推送开关
     */
    var cry_alarm_switch: Int,
    /**
     * 人形检测推送开关
     */
    var person_detection_switch: Int,
    /**
     * 高温报警检测推送开关
     */
    var temperature_alarm_switch: Int,
    /**
     * 人体感应检测推送开关
     */
    var pir_alarm_switch: Int,
    /**
     * 时间段
     */
    var schedule: Schedule,
    /**
     * 啼哭声检测推送间隔开关
     */
    var cry_push_state: Int,
) : BaseDeviceParam()
