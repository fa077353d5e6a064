package com.brisalor.robot.utils

import android.Manifest
import android.content.Context
import android.os.Build

/**
 * The runtime permissions each feature asks for, per Android release, and their names for the
 * "please allow" dialogs.
 */
object PermissionFactory {

    /** Live video and calls: the microphone, and Bluetooth audio devices from Android 12 on. */
    fun bluetoothAndAudio(): Array<String> = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
        arrayOf(Manifest.permission.RECORD_AUDIO, Manifest.permission.BLUETOOTH_CONNECT)
    } else {
        arrayOf(Manifest.permission.RECORD_AUDIO)
    }

    fun camera(): Array<String> = arrayOf(Manifest.permission.CAMERA)

    /** Reading the connected Wi-Fi's name needs the location permission. */
    fun location(): Array<String> =
        arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)

    /** The permissions' names, each once, joined with 、 (e.g. "麦克风、蓝牙"). */
    fun getPermissionsName(context: Context, permissions: List<String>): String =
        permissions.map { permission ->
            when (permission) {
                Manifest.permission.RECORD_AUDIO -> "麦克风"
                Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN -> "蓝牙"
                Manifest.permission.CAMERA -> "相机"
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION -> "位置信息"
                else -> context.packageManager.runCatching {
                    getPermissionInfo(permission, 0).loadLabel(this).toString()
                }.getOrDefault(permission.substringAfterLast('.'))
            }
        }.distinct().joinToString("、")
}
