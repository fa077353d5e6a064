/*
 * Handles the result of a snapshot. On success the image is saved to the gallery, reported, and
 * uploaded; on failure an error toast appears.
 */
package com.brisalor.robot.ui.home.fragment

import com.brisalor.robot.utils.FileUtils
import com.brisalor.robot.view.ToastUtils

/** 转交 rtcEventHandler 中 onSnapshotTaken 的实际逻辑。 */
internal class SnapshotTakenAction(
    private val errCode: Int,
    private val filePath: String?,
    private val fragment: VideoFragment,
) : () -> Unit {
    override fun invoke() {
        // Both conditions must hold. With errCode 0 but a null or empty path, the else branch
        // shows "err=0".
        if (errCode == 0 && !filePath.isNullOrEmpty()) {
            // The image is saved to the gallery before notifyCapture and the upload, so the same
            // path is used for all three steps.
            FileUtils.saveImageToGallery(fragment.requireContext(), filePath)
            fragment.notifyCapture(filePath)
            // 同步上传抓拍到相册
            fragment.uploadCaptureToAlbum(filePath)
        } else {
            ToastUtils.show(fragment.requireContext(), "截图失败 err=$errCode")
        }
    }
}
