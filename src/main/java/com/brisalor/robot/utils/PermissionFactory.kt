package com.brisalor.robot.utils

import android.Manifest
import android.content.Context
import android.os.Build

/**
 * 运行时权限组：各页面按场景取用，结果可直接交给 RequestMultiplePermissions 或展开为 vararg。
 */
object PermissionFactory {

    /** 权限对应的中文名称，用于拒绝提示 */
    private val names = mapOf(
        Manifest.permission.RECORD_AUDIO to "麦克风",
        Manifest.permission.BLUETOOTH_CONNECT to "蓝牙",
        Manifest.permission.CAMERA to "相机",
        Manifest.permission.ACCESS_FINE_LOCATION to "位置信息",
        Manifest.permission.ACCESS_COARSE_LOCATION to "位置信息"
    )

    /** 实时音视频：麦克风；Android 12 起蓝牙耳机等音频路由还需蓝牙连接权限 */
    fun bluetoothAndAudio(): Array<String> =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            arrayOf(Manifest.permission.RECORD_AUDIO, Manifest.permission.BLUETOOTH_CONNECT)
        } else {
            arrayOf(Manifest.permission.RECORD_AUDIO)
        }

    /** 拍照 / 扫码 */
    fun camera(): Array<String> = arrayOf(Manifest.permission.CAMERA)

    /** 读取当前 WiFi：Android 12 起精确定位须与大致定位一并申请 */
    fun location(): Array<String> =
        arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)

    /** 权限名称，以“、”连接，同名只出现一次 */
    fun getPermissionsName(context: Context, permissions: List<String>): String =
        permissions.map { names[it] ?: it.substringAfterLast('.') }
            .distinct()
            .joinToString("、")
}
