/*
 * Callback that asks the video fragment to switch to the broadcaster.
 */
package com.brisalor.robot.ui.home.fragment

private class SwitchToBroadcasterAction(
    private val fragment: VideoFragment,
) : () -> Unit {
    override fun invoke() {
        fragment.switchToBroadcaster()
    }
}
