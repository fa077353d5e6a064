/*
 * Handles a remote video state change. One group of states may clear the remote view and show the
 * loading spinner, another group builds the view if needed, and all other states are ignored.
 */
package com.brisalor.robot.ui.home.fragment

/** 转交 rtcEventHandler 中 onRemoteVideoStateChanged 的实际逻辑。 */
internal class RemoteVideoStateAction(
    private val state: Int,
    private val fragment: VideoFragment,
    private val reason: Int,
    private val uid: Int,
) : () -> Unit {
    override fun invoke() {
        // Any state other than 0, 1, 2 or 4 falls to the empty else branch and changes nothing.
        when (state) {
            0,
            4,
            -> {
                // 非主播端且原因码为 7 时：显示加载并清掉对端画面
                if (!fragment.mIsBroadcaster && reason == 7) {
                    fragment.showVideoLoading()
                    fragment.removeRemoteVideo()
                }
            }
            1,
            2,
            -> {
                // 尚未为该远端用户建立画面时重新设置画面
                if (fragment.mRemoteTextureView == null || fragment.mRemoteUid != uid) {
                    fragment.setupRemoteVideo(uid)
                }
            }
            else -> {}
        }
    }
}
