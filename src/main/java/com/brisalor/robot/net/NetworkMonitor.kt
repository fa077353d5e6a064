/*
 * Keeps a StateFlow saying whether the default network has validated internet access. start()
 * seeds it from a direct query and then registers a connectivity callback. Every callback goes
 * through publish, which sets online at once but confirms offline only by re-querying after a
 * short delay on the main looper, so brief gaps while switching networks do not flash offline.
 */
package com.brisalor.robot.net

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Build
import android.os.Handler
import android.os.Looper

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/** 全局网络连接监听器。启动时探测一次当前网络，之后通过默认网络回调实时更新 [online]。
 * <p>
 * 仅跟踪「默认网络」是否具备联网能力；任何基于本类的判断都应视为 UI 层的快速短路，
 * <b>不可</b>替代各业务请求的异常处理。
 */
object NetworkMonitor {

    private val _online = MutableStateFlow(false)
    val online: StateFlow<Boolean> = _online.asStateFlow()

    /**
     * Makes start idempotent: later calls, even with another Context, register nothing more.
     */
    private var started = false
    private var connectivityManager: ConnectivityManager? = null

    @JvmStatic
    fun start(context: Context) {
        if (started) return
        started = true
        val cm =
            context.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        connectivityManager = cm

        // Seeded before registering, so collectors see a real value even if no callback ever
        // fires.
        _online.value = queryOnline(cm)

        register(cm)
    }

    private fun register(cm: ConnectivityManager) {
        val callback = object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                publish(cm.getNetworkCapabilities(network))
            }
            override fun onCapabilitiesChanged(
                network: Network,
                networkCapabilities: NetworkCapabilities
            ) {
                publish(networkCapabilities)
            }
            override fun onLost(network: Network) {
                // A lost network does not mean offline directly; publish(null) only schedules the
                // delayed re-query.
                publish(null)
            }
        }
        val handler = Handler(Looper.getMainLooper())
        // From S the callbacks run on the main looper; on N to R they arrive on a
        // ConnectivityManager thread, while publish still posts the offline check to mainHandler.
        // Below N the request matches any internet-capable network, not just the default one.
        when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ->
                cm.registerDefaultNetworkCallback(callback, handler)
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ->
                cm.registerDefaultNetworkCallback(callback)
            else -> {
                val request = NetworkRequest.Builder()
                    .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                    .build()
                cm.registerNetworkCallback(request, callback)
            }
        }
    }

    /** 主线程 Handler，用于延迟确认离线；期间恢复上线则取消 markOffline。 */
    private val mainHandler = Handler(Looper.getMainLooper())
    private val markOffline = Runnable {
        val cm = connectivityManager
        // Re-queries rather than writing false, so a drop followed by another network becoming
        // active keeps online true.
        _online.value = cm != null && queryOnline(cm)
    }

    /** 发布 capabilities；离线事件延迟 OFFLINE_DELAY_MS 后重新查询确认。 */
    private fun publish(caps: NetworkCapabilities?) {
        // Example: a loss at 0 ms posts the check for 500 ms; a validated network at 200 ms
        // cancels it here and sets true, so online never reads false.
        mainHandler.removeCallbacks(markOffline)
        if (isOnline(caps)) {
            _online.value = true
        } else {
            mainHandler.postDelayed(markOffline, OFFLINE_DELAY_MS)
        }
    }

    private fun queryOnline(cm: ConnectivityManager): Boolean {
        return when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.M -> {
                val active = cm.activeNetwork ?: return false
                isOnline(cm.getNetworkCapabilities(active))
            }
            else -> {
                @Suppress("DEPRECATION")
                return cm.activeNetworkInfo?.isConnected == true
            }
        }
    }

    private fun isOnline(caps: NetworkCapabilities?): Boolean {
        if (caps == null) return false
        if (!caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)) return false
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // VALIDATED needs the system's connectivity probe to pass, so a network behind a
            // captive portal counts as offline.
            caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        } else {
            true
        }
    }

    private const val OFFLINE_DELAY_MS = 500L
}
