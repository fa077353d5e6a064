/*
 * Asks ApkDownloader for a download's state, with this activity as context, and null passes
 * through.
 */
package com.brisalor.robot.ui.chat.activity

import com.brisalor.robot.utils.ApkDownloader

internal fun ChatHomeActivity.pollDownloadState(downloadId: Long): ApkDownloader.DownloadState? {
    return ApkDownloader.queryDownloadState(this, downloadId)
}
