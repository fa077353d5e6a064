/*
 * Callback that asks the fragment's RTC engine for a snapshot of the remote stream, saved to a
 * path from FileUtils.
 */
package com.brisalor.robot.ui.home.fragment

import android.util.Log
import com.brisalor.robot.utils.FileUtils

private class TakeSnapshotAction(
    private val fragment: VideoFragment,
) : () -> Unit {
    override fun invoke() {
        // Does nothing if the engine is null, and a null remote uid is passed as 0; the result is
        // only logged.
        val rtc = fragment.mRtcEngine ?: return
        val uid = fragment.mRemoteUid ?: 0
        val path = FileUtils.getSnapshotPath(fragment.requireContext())
        val result = rtc.takeSnapshot(uid, path)
        Log.d("VideoFragment", "takeSnapshot result=$result uid=$uid path=$path")
    }
}
