/*
 * Runs after joining the RTC channel. It records the joined state and mutes local audio and video
 * publishing by default.
 */
package com.brisalor.robot.ui.home.fragment

import android.util.Log

/** 转交 rtcEventHandler 中 onJoinChannelSuccess 的实际逻辑。 */
internal class JoinChannelSuccessAction(
    private val fragment: VideoFragment,
) : () -> Unit {
    override fun invoke() {
        // Both flags are set even when mRtcEngine is null; in that case only the muting is
        // skipped.
        fragment.mAwaitingJoin = false
        fragment.mRtcJoined = true
        // 加入频道后默认不推本地音频和视频
        fragment.mRtcEngine?.let {
            // The audio and video streams are muted separately, so both calls are needed to
            // publish nothing.
            it.muteLocalAudioStream(true)
            it.muteLocalVideoStream(true)
        }
        Log.d("VideoFragment", "join success")
    }
}
