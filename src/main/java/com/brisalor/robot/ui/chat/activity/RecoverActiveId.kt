/*
 * Reads the download id ApkDownloader holds as active, with this activity as context.
 */
package com.brisalor.robot.ui.chat.activity

import com.brisalor.robot.utils.ApkDownloader

internal fun ChatHomeActivity.recoverActiveId(): Long {
    return ApkDownloader.getActiveDownloadId(this)
}
