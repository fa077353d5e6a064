/*
 * Handles the device volume entry: the landscape volume overlay is closed first, then the bottom
 * sheet opens.
 */
package com.brisalor.robot.ui.home.fragment

/** 转交"打开设备音量底部抽屉"的点击逻辑（先关掉横屏设备音量浮层再打开抽屉）。 */
internal class ShowDeviceVolumeAction(
    private val fragment: VideoFragment,
) : () -> Unit {
    override fun invoke() {
        // Closing the overlay first keeps it from staying visible above the bottom sheet.
        fragment.dismissLandscapeDeviceVolumeOverlay()
        fragment.showDeviceVolumeBottomSheet()
    }
}
