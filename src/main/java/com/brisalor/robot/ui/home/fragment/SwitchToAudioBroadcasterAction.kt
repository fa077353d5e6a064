/*
 * Callback that asks the video fragment to switch to the audio broadcaster.
 */
package com.brisalor.robot.ui.home.fragment

private class SwitchToAudioBroadcasterAction(
    private val fragment: VideoFragment,
) : () -> Unit {
    override fun invoke() {
        fragment.switchToAudioBroadcaster()
    }
}
