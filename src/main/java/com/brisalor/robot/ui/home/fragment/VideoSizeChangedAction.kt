/*
 * Runs when a remote video size changes and reapplies the aspect crop.
 */
package com.brisalor.robot.ui.home.fragment

/** 转交 rtcEventHandler 中 onVideoSizeChanged 的实际逻辑。 */
internal class VideoSizeChangedAction(
    private val fragment: VideoFragment,
    private val uid: Int,
    private val width: Int,
    private val height: Int,
) : () -> Unit {
    override fun invoke() {
        // The crop is recomputed from the new width and height, for any uid.
        fragment.applyRemoteVideoAspectCrop(uid, width, height)
    }
}
