/*
 * Routes this process over a cellular network while WiFi is the active network, and reports the
 * outcome once through a callback. bindForAuth first clears any earlier state through release,
 * then files a cellular network request. Whichever of availability, unavailability or timeout
 * arrives first calls complete, which sets the shared finished flag and posts the result to the
 * main thread. The caller must call release afterwards to unbind the process and unregister the
 * callback; release also sets finished, so late callbacks are ignored.
 */
package com.brisalor.robot.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.Log

/**
 * 把当前进程临时绑定到蜂窝(数据)网络,用于"WiFi 下发起认证"场景。
 *
 * 仅绑在进程作用域上 (bindProcessToNetwork)。
 * 蜂窝不可用/绑定失败时回调 false, 进程保持系统默认路由。
 *
 * 使用约束:
 *  - release() 负责解绑并归还进程路由。
 *  - API 26+ 使用 requestNetwork(timeoutMs); 更低版本自行在主线程计时。
 */
class CellularNetworkBinder(context: Context) {

  private val appContext: Context = context.applicationContext
  private val connectivityManager: ConnectivityManager =
    appContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
  private val mainHandler = Handler(Looper.getMainLooper())

  private var networkCallback: ConnectivityManager.NetworkCallback? = null
  private var boundNetwork: Network? = null
  private var finished = false
  private var pendingTimeout: Runnable? = null

  /**
   * 尝试绑定蜂窝网络。onDone(true)=已绑定到蜂窝, 或无需绑定(API<23 / 当前不是 WiFi);
   * onDone(false)=无蜂窝或绑定失败(保持系统默认路由)。
   *
   * 绑定成功/不可用/超时 任一先到者生效,其余丢弃。
   * 本类不替调用方解绑, 需调用 [release]。
   *
   * @param timeoutMs 等待蜂窝可用的上限,超时即放弃绑定(回调 false)。
   */
  fun bindForAuth(timeoutMs: Int = DEFAULT_TIMEOUT_MS, onDone: (Boolean) -> Unit) {
    release()
    // finished is reset here because release leaves it true, and this request's callbacks must be
    // able to report.
    finished = false

    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
      // Early exits report synchronously on the calling thread, unlike complete, which posts to
      // the main looper.
      onDone(true)
      return
    }
    // 当前走 WiFi 才需要从蜂窝出去; 否则直接用系统默认路由, 不绑定。
    if (!isWifiActive()) {
      Log.i(TAG, "skip bind: active network is not WiFi")
      onDone(true)
      return
    }
    val request = NetworkRequest.Builder()
      .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
      .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
      .build()
    val callback = object : ConnectivityManager.NetworkCallback() {
      override fun onAvailable(network: Network) {
        // finished is checked here as well as in complete, so a network that arrives after a
        // timeout or release is never bound.
        if (finished) return
        val bound = try {
          connectivityManager.bindProcessToNetwork(network)
          true
        } catch (_: Throwable) {
          false
        }

        if (bound) {
          boundNetwork = network
          Log.i(TAG, "bound process to cellular network")
          complete(onDone, true)
        } else {
          Log.e(TAG, "bindProcessToNetwork failed")
          complete(onDone, false)
        }
      }

      override fun onUnavailable() {
        Log.e(TAG, "cellular network unavailable")
        complete(onDone, false)
      }
    }
    networkCallback = callback

    try {
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        // With a timeout, the system calls onUnavailable if no network appears in time, which
        // reports false.
        connectivityManager.requestNetwork(request, callback, timeoutMs)
      } else {
        // pre-26 无超时重载: 自行计时,到点未绑定则放弃。
        connectivityManager.requestNetwork(request, callback)
        pendingTimeout = Runnable {
          Log.e(TAG, "cellular request timeout")
          complete(onDone, false)
        }
        // The runnable is kept so that complete or release can cancel it.
        mainHandler.postDelayed(pendingTimeout!!, timeoutMs.toLong())
      }
    } catch (e: Exception) {
      Log.e(TAG, "requestNetwork failed: ${e.message}")
      // The callback never registered, so it is dropped rather than later passed to
      // unregisterNetworkCallback; finished stays false.
      networkCallback = null
      onDone(false)
    }
  }

  /**
   * 解绑并归还进程路由,注销网络回调。
   * 可重复调用。
   */
  fun release() {
    pendingTimeout?.let { mainHandler.removeCallbacks(it) }
    pendingTimeout = null
    finished = true

    try {
      // The process binding is cleared only when this instance bound it; errors are swallowed so
      // release can run repeatedly.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && boundNetwork != null) {
        connectivityManager.bindProcessToNetwork(null)
      }
    } catch (_: Throwable) {
    }
    boundNetwork = null

    networkCallback?.let {
      try {
        connectivityManager.unregisterNetworkCallback(it)
      } catch (_: Throwable) {
      }
    }
    networkCallback = null
  }

  /**
   * 当前 active network 是否含 WiFi 传输。
   * API<23 时返回 false。
   */
  private fun isWifiActive(): Boolean {
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) return false
    val active = connectivityManager.activeNetwork ?: return false
    val caps = connectivityManager.getNetworkCapabilities(active) ?: return false
    return caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
  }

  private fun complete(onDone: (Boolean) -> Unit, success: Boolean) {
    if (finished) return
    finished = true
    pendingTimeout?.let { mainHandler.removeCallbacks(it) }
    pendingTimeout = null
    mainHandler.post { onDone(success) }
  }

  companion object {
    private const val TAG = "CellularNetworkBinder"
    const val DEFAULT_TIMEOUT_MS = 1500
  }
}
