/*
 * Callback that asks the video fragment to enter landscape fullscreen.
 */
package com.brisalor.robot.ui.home.fragment

private class EnterLandscapeFullscreenAction(
    private val fragment: VideoFragment,
) : () -> Unit {
    override fun invoke() {
        fragment.enterLandscapeFullscreen()
    }
}
