/*
 * Runs when the RTC token is about to expire and asks the view model to sync the RTC info for the
 * device.
 */
package com.brisalor.robot.ui.home.fragment

/** 转交 rtcEventHandler 中 onTokenPrivilegeWillExpire 的实际逻辑。 */
internal class TokenPrivilegeWillExpireAction(
    private val fragment: VideoFragment,
) : () -> Unit {
    override fun invoke() {
        // If mDevSn is null, nothing is requested, so the token is not refreshed.
        fragment.mDevSn?.let { fragment.mViewModel.syncAgoraInfo(it) }
    }
}
