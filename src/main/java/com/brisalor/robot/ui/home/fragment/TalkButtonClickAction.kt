package com.brisalor.robot.ui.home.fragment

/** 转交通话按钮点击的实际逻辑。 */
internal class TalkButtonClickAction(
    private val fragment: VideoFragment,
) : () -> Unit {
    override fun invoke() {
        // Holds no logic of its own; all talk handling is in the fragment.
        fragment.handleTalkButtonClick()
    }
}
