/*
 * Reads the completed download id ApkDownloader holds as pending, with this activity as context.
 */
package com.brisalor.robot.ui.chat.activity

import com.brisalor.robot.utils.ApkDownloader

internal fun ChatHomeActivity.recoverCompletedId(): Long {
    return ApkDownloader.getPendingCompletedDownloadId(this)
}
