/*
 * Collects online/offline Boolean values from a flow and passes loss and recovery on to the
 * fragment.
 */
package com.brisalor.robot.ui.home.fragment

import kotlinx.coroutines.flow.FlowCollector

/** 手机网络状态收集：掉线/恢复转交 [VideoFragment]。 */
internal class PhoneNetworkCollector(
    private val fragment: VideoFragment,
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        // A true value counts as a recovery only while mIsPhoneOffline is set; otherwise it does
        // nothing.
        if (value) {
            if (fragment.mIsPhoneOffline) {
                fragment.onPhoneNetworkRestored()
            }
        } else {
            // Every false value calls onPhoneNetworkLost, including repeated false values in a
            // row.
            fragment.onPhoneNetworkLost()
        }
    }
}
