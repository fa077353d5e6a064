/*
 * Callback that asks the video fragment to toggle its controls' visibility.
 */
package com.brisalor.robot.ui.home.fragment

private class ToggleControlsVisibilityAction(
    private val fragment: VideoFragment,
) : () -> Unit {
    override fun invoke() {
        fragment.toggleControlsVisibility()
    }
}
