/*
 * Runs when a remote user's first video frame arrives. It applies the aspect crop for that frame
 * size, and hides the loading spinner only for the current remote user.
 */
package com.brisalor.robot.ui.home.fragment

/** 转交 rtcEventHandler 中 onFirstRemoteVideoFrame 的实际逻辑。 */
internal class FirstRemoteVideoFrameAction(
    private val fragment: VideoFragment,
    private val uid: Int,
    private val width: Int,
    private val height: Int,
) : () -> Unit {
    override fun invoke() {
        // The crop is applied for any uid, even one that does not match mRemoteUid.
        fragment.applyRemoteVideoAspectCrop(uid, width, height)
        // 当前远端用户的首帧到达：关掉加载转圈
        fragment.mRemoteUid?.let { if (uid == it) fragment.hideVideoLoading() }
    }
}
