/*
 * Makes the same ApkDownloader lookup as pollLocalUri, keyed here by a completed download id, and
 * may return null.
 */
package com.brisalor.robot.ui.chat.activity

import android.net.Uri
import com.brisalor.robot.utils.ApkDownloader

internal fun ChatHomeActivity.recoverLocalUri(completedId: Long): Uri? {
    return ApkDownloader.getDownloadedLocalUri(this, completedId)
}
