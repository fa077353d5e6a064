/*
 * Handles the quality entry by opening the video quality bottom sheet.
 */
package com.brisalor.robot.ui.home.fragment

/** 转交"打开清晰度底部抽屉"的点击逻辑。 */
internal class ShowVideoQualityAction(
    private val fragment: VideoFragment,
) : () -> Unit {
    override fun invoke() {
        // Opens the bottom sheet through the fragment.
        fragment.showVideoQualityBottomSheet()
    }
}
