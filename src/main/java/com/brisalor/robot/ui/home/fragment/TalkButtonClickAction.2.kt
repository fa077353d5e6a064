package com.brisalor.robot.ui.home.fragment

/**
 * Invoked as a plain function; the talk button logic lives in the fragment.
 */
private class TalkButtonClickAction(
    private val fragment: VideoFragment,
) : () -> Unit {
    override fun invoke() {
        fragment.handleTalkButtonClick()
    }
}
