/*
 * Callback that asks the video fragment to leave landscape fullscreen.
 */
package com.brisalor.robot.ui.home.fragment

private class ExitLandscapeFullscreenAction(
    private val fragment: VideoFragment,
) : () -> Unit {
    override fun invoke() {
        fragment.exitLandscapeFullscreen()
    }
}
