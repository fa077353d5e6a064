package com.brisalor.robot.ui.home.fragment

/** 转交 rtcEventHandler 中 onUserOffline 的实际逻辑。 */
internal class UserOfflineAction(
    private val fragment: VideoFragment,
) : () -> Unit {
    /**
     * No uid is checked, so any remote going offline clears the view.
     */
    override fun invoke() {
        // 远端下线：显示加载转圈 + 清掉远端画面
        fragment.showVideoLoading()
        fragment.removeRemoteVideo()
    }
}
