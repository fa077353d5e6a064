package com.brisalor.robot.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

object NetUtil {
    const val NETWORK_NONE = -1
    const val NETWORK_MOBILE = 0
    const val NETWORK_WIFI = 1

    /** The current network: [NETWORK_NONE], [NETWORK_MOBILE] or [NETWORK_WIFI] (Wi-Fi, Ethernet and others). */
    fun getNetWorkState(context: Context): Int {
        val cm = context.getSystemService(ConnectivityManager::class.java) ?: return NETWORK_NONE
        val caps = cm.getNetworkCapabilities(cm.activeNetwork ?: return NETWORK_NONE) ?: return NETWORK_NONE
        return when {
            !caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) -> NETWORK_NONE
            caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> NETWORK_MOBILE
            else -> NETWORK_WIFI
        }
    }
}
