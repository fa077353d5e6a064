/*
 * Handles a tap on the remote sound button by toggling remote stream sound in the fragment.
 */
package com.brisalor.robot.ui.home.fragment

/** 转交远端声音按钮点击的实际逻辑。 */
internal class RemoteSoundButtonAction(
    private val fragment: VideoFragment,
) : () -> Unit {
    override fun invoke() {
        // Each tap flips the current sound state.
        fragment.toggleRemoteStreamSound()
    }
}
