/*
 * A second button with the same handling, also toggling remote stream sound.
 */
package com.brisalor.robot.ui.home.fragment

/** 转交另一个远端声音按钮点击的实际逻辑。 */
internal class RemoteSoundButtonAltAction(
    private val fragment: VideoFragment,
) : () -> Unit {
    override fun invoke() {
        // Shares its behaviour with RemoteSoundButtonAction, so both buttons flip the same state.
        fragment.toggleRemoteStreamSound()
    }
}
