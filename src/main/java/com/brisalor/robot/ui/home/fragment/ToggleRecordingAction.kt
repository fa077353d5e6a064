/*
 * Callback that asks the video fragment to start or stop recording.
 */
package com.brisalor.robot.ui.home.fragment

private class ToggleRecordingAction(
    private val fragment: VideoFragment,
) : () -> Unit {
    override fun invoke() {
        fragment.toggleRecording()
    }
}
