/*
 * Sends Logcat output under one tag, filtered by an on/off switch and a minimum level, and formats
 * bytes and masks identifiers for log text.
 */
package com.brisalor.robot.ble

import android.util.Log
import com.brisalor.robot.BuildConfig

/**
 * BLE 调试日志，统一 TAG=`HY-BLE`。
 *
 * 默认跟随 [BuildConfig.DEBUG]：Release 构建默认关闭，可通过 [BleLog.enabled] 开启。
 */
object BleLog {

    private const val TAG = "HY-BLE"

    /** 是否启用日志输出；默认跟随 BuildConfig.DEBUG */
    @Volatile
    var enabled: Boolean = BuildConfig.DEBUG

    /** 最小日志级别；DEBUG 构建为 Log.DEBUG，否则为 Log.INFO */
    @Volatile
    var minLevel: Int = if (BuildConfig.DEBUG) Log.DEBUG else Log.INFO

    fun d(message: String) = log(Log.DEBUG, message)

    fun i(message: String) = log(Log.INFO, message)

    fun w(message: String) = log(Log.WARN, message)

    fun e(message: String, throwable: Throwable? = null) {
        // Only the throwable's message is appended, not its stack trace, because every line goes
        // through println.
        val msg = throwable?.let { "$message | ${it.message}" } ?: message
        log(Log.ERROR, msg)
    }

    /** 将原始字节数组转为 hex 字符串，大写、空格分隔 */
    fun hex(data: ByteArray?): String {
        if (data == null || data.isEmpty()) return "<空>"
        return data.joinToString(" ") { "%02X".format(it) }
    }

    /** 脱敏：MAC 仅露最后两段 */
    fun maskMac(address: String): String {
        if (address.length < 8) return "**:**:**:**:**:**"
        // Keeps the last five characters, so AA:BB:CC:DD:EE:FF becomes **:**:**:**:EE:FF.
        return "**:**:**:**:" + address.takeLast(5)
    }

    /** 脱敏手机号，仅露前 3 后 4 */
    fun maskPhone(phone: String): String {
        if (phone.length <= 7) return "****"
        return phone.take(3) + "****" + phone.takeLast(4)
    }

    /** 脱敏：仅露前 6 后 4，并附长度 */
    fun maskUuid(uuid: String): String {
        if (uuid.isEmpty()) return "<空>"
        if (uuid.length <= 10) return "******"
        // A 36-character UUID prints its first 6 characters, six stars, its last 4 characters and
        // (长度=36).
        return uuid.take(6) + "******" + uuid.takeLast(4) + " (长度=${uuid.length})"
    }

    private fun log(level: Int, message: String) {
        // Both switches are volatile, so a change from any thread applies to the next call; with
        // minLevel at INFO, a call to d() is dropped.
        if (!enabled || level < minLevel) return
        Log.println(level, TAG, message)
    }
}
