/*
 * Runs when a remote user joins and sets up that user's video view.
 */
package com.brisalor.robot.ui.home.fragment

/** 转交 rtcEventHandler 中 onUserJoined 的实际逻辑。 */
internal class UserJoinedAction(
    private val fragment: VideoFragment,
    private val uid: Int,
) : () -> Unit {
    override fun invoke() {
        // This runs for every joining uid, replacing any earlier remote view.
        fragment.setupRemoteVideo(uid)
    }
}
