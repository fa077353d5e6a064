/*
 * Handles the landscape volume button: the quality overlay is closed first, so the two overlays
 * are never toggled open together.
 */
package com.brisalor.robot.ui.home.fragment

/** 转交横屏设备音量按钮点击的实际逻辑（先关掉横屏清晰度浮层再切换音量浮层）。 */
internal class LandscapeVolumeButtonAction(
    private val fragment: VideoFragment,
) : () -> Unit {
    override fun invoke() {
        // Dismissing before toggling keeps the quality overlay from staying on top of the volume
        // overlay.
        fragment.dismissLandscapeQualityOverlay()
        fragment.toggleLandscapeDeviceVolumeOverlay()
    }
}
