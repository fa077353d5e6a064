package com.brisalor.robot.utils

import android.content.Context
import android.net.ConnectivityManager

/**
 * 当前网络状态：-1 无网络，0 移动网络，1 WiFi。
 */
object NetUtil {
    const val NETWORK_NONE = -1
    const val NETWORK_MOBILE = 0
    const val NETWORK_WIFI = 1

    @Suppress("DEPRECATION")
    @JvmStatic
    fun getNetWorkState(context: Context): Int {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val info = cm.activeNetworkInfo
        if (info == null || !info.isConnected) return NETWORK_NONE
        return if (info.type == ConnectivityManager.TYPE_WIFI) NETWORK_WIFI else NETWORK_MOBILE
    }
}
