/*
 * Handles a tap on a landscape quality option: the option's quality is applied first, then the
 * overlay closes.
 */
package com.brisalor.robot.ui.home.fragment

/** 转交横屏清晰度浮层中选项点击的实际逻辑：应用清晰度并关闭浮层。 */
internal class LandscapeQualityOptionAction(
    private val fragment: VideoFragment,
    private val option: VideoFragment.LandscapeQualityOption,
) : () -> Unit {
    override fun invoke() {
        // The quality comes from the chosen option, so the overlay must still be open only until
        // this call returns.
        fragment.applyVideoQuality(option.quality)
        fragment.dismissLandscapeQualityOverlay()
    }
}
