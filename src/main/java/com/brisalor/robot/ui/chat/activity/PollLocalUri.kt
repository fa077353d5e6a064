/*
 * Asks ApkDownloader for a downloaded file's local Uri, with this activity as context.
 */
package com.brisalor.robot.ui.chat.activity

import android.net.Uri
import com.brisalor.robot.utils.ApkDownloader

internal fun ChatHomeActivity.pollLocalUri(downloadId: Long): Uri? {
    return ApkDownloader.getDownloadedLocalUri(this, downloadId)
}
