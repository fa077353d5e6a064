/*
 * Subscribes the fragment to NetworkMonitor.online through a PhoneNetworkCollector.
 */
package com.brisalor.robot.ui.home.fragment

import com.brisalor.robot.net.NetworkMonitor

/** 观察手机网络状态，掉线/恢复时转交 [VideoFragment]。 */
internal class PhoneNetworkObservation(
    private val fragment: VideoFragment,
) {
    /**
     * Suspends while collecting and returns only when the flow completes or the calling coroutine
     * is cancelled.
     */
    suspend fun observe() {
        NetworkMonitor.online.collect(PhoneNetworkCollector(fragment))
    }
}
