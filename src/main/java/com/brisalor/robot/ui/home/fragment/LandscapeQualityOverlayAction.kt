/*
 * Callback that dismisses the landscape volume overlay first, then toggles the quality overlay.
 */
package com.brisalor.robot.ui.home.fragment

private class LandscapeQualityOverlayAction(
    private val fragment: VideoFragment,
) : () -> Unit {
    override fun invoke() {
        fragment.dismissLandscapeDeviceVolumeOverlay()
        fragment.toggleLandscapeQualityOverlay()
    }
}
