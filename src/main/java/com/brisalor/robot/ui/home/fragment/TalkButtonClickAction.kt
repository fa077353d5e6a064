package com.brisalor.robot.ui.home.fragment

/**
 * 转交通话按钮点击的实际逻辑。
 * Invoked as a plain function; the talk button logic lives in the fragment.
 */
internal class TalkButtonClickAction(
    private val fragment: VideoFragment,
) : () -> Unit {
    override fun invoke() {
        // Holds no logic of its own; all talk handling is in the fragment.
        fragment.handleTalkButtonClick()
    }
}
