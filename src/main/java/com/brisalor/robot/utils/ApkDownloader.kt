/*
 * Downloads an update APK through the system DownloadManager and keeps the download id, a handled
 * flag and the target file path in SpUtils, so later launches can find the download.
 * startBackgroundDownload writes all three keys. The id-returning checks read them and query
 * DownloadManager to classify the download as completed and unhandled, still active, or
 * successful. markHandled sets the flag once the result has been used. cleanupPendingApk deletes
 * the file, removes the download record and clears every key, so it comes last.
 */
package com.brisalor.robot.utils

import android.app.DownloadManager
import android.content.Context
import android.net.Uri
import android.os.Environment
import android.util.Log
import androidx.core.net.toUri
import java.io.File
import java.util.Locale

object ApkDownloader {
    private const val TAG = "ApkDownloader"
    const val KEY_LAST_APK_DOWNLOAD_ID = "settings_last_apk_download_id"
    const val KEY_LAST_APK_DOWNLOAD_HANDLED = "settings_last_apk_download_handled"
    const val KEY_PENDING_APK_PATH = "settings_pending_apk_path"

    /**
     * Raw values from one DownloadManager row: status is a STATUS_ constant, and reason only has
     * meaning for paused or failed downloads.
     */
    data class DownloadState(
        val status: Int,
        val bytesDownloaded: Long,
        val totalBytes: Long,
        val reason: Int
    )

    fun startBackgroundDownload(
        context: Context,
        apkUrl: String,
        fileName: String? = null
    ): Long {
        val downloadManager = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        val uri = apkUrl.toUri()
        val resolvedFileName = resolveApkFileName(apkUrl, fileName)
        val request = DownloadManager.Request(uri).apply {
            setMimeType("application/vnd.android.package-archive")
            setTitle("APP更新")
            setDescription("正在下载更新")
            setAllowedOverMetered(true)
            setAllowedOverRoaming(true)
            setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
            setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, resolvedFileName)
        }

        val downloadId = downloadManager.enqueue(request)
        /**
         * A new download replaces any earlier id and resets the handled flag to false, so the
         * pending and active checks consider only this download.
         */
        SpUtils.put(KEY_LAST_APK_DOWNLOAD_ID, downloadId)
        SpUtils.put(KEY_LAST_APK_DOWNLOAD_HANDLED, false)
        /**
         * Built from the same resolved name as the request destination, so the stored path matches
         * the file the download writes; cleanupPendingApk later deletes this path.
         */
        val destinationFile = File(
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
            resolvedFileName
        )
        SpUtils.put(KEY_PENDING_APK_PATH, destinationFile.absolutePath)
        return downloadId
    }

    fun queryDownloadState(context: Context, downloadId: Long): DownloadState? {
        // Ids of zero or below are treated as no download, including the -1 default used when no
        // id is stored.
        if (downloadId <= 0L) return null
        val downloadManager =
            context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        val cursor = downloadManager.query(
            DownloadManager.Query().setFilterById(downloadId)
        ) ?: return null
        cursor.use {
            // No row means DownloadManager does not know the id, for instance after
            // cleanupPendingApk removed it; the result is then null.
            if (!it.moveToFirst()) return null
            val status = it.getInt(it.getColumnIndexOrThrow(DownloadManager.COLUMN_STATUS))
            val bytesDownloaded =
                it.getLong(it.getColumnIndexOrThrow(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR))
            val totalBytes =
                it.getLong(it.getColumnIndexOrThrow(DownloadManager.COLUMN_TOTAL_SIZE_BYTES))
            val reason = it.getInt(it.getColumnIndexOrThrow(DownloadManager.COLUMN_REASON))
            return DownloadState(status, bytesDownloaded, totalBytes, reason)
        }
    }

    fun getDownloadedLocalUri(context: Context, downloadId: Long): Uri? {
        if (downloadId <= 0L) return null
        val downloadManager =
            context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        val cursor = downloadManager.query(
            DownloadManager.Query().setFilterById(downloadId)
        ) ?: return null
        cursor.use {
            if (!it.moveToFirst()) return null
            val localUriString =
                it.getString(it.getColumnIndexOrThrow(DownloadManager.COLUMN_LOCAL_URI))
            return localUriString?.toUri()
        }
    }

    /**
     * Returns the stored id only if the download succeeded and markHandled has not been called
     * since it started. Every other case gives -1, including a query that finds nothing.
     */
    fun getPendingCompletedDownloadId(context: Context): Long {
        val downloadId = SpUtils.getLong(KEY_LAST_APK_DOWNLOAD_ID, -1L)
        if (downloadId <= 0L) return -1L
        if (SpUtils.getBoolean(KEY_LAST_APK_DOWNLOAD_HANDLED, false)) return -1L
        val state = queryDownloadState(context, downloadId) ?: return -1L
        return if (state.status == DownloadManager.STATUS_SUCCESSFUL) downloadId else -1L
    }

    fun getActiveDownloadId(context: Context): Long {
        val downloadId = SpUtils.getLong(KEY_LAST_APK_DOWNLOAD_ID, -1L)
        if (downloadId <= 0L) return -1L
        if (SpUtils.getBoolean(KEY_LAST_APK_DOWNLOAD_HANDLED, false)) return -1L
        val state = queryDownloadState(context, downloadId) ?: return -1L
        // Pending, running and paused count as active; successful, failed or any other status
        // gives -1.
        return when (state.status) {
            DownloadManager.STATUS_PENDING,
            DownloadManager.STATUS_RUNNING,
            DownloadManager.STATUS_PAUSED -> downloadId

            else -> -1L
        }
    }

    /**
     * Unlike getPendingCompletedDownloadId, this ignores the handled flag, so a download already
     * marked handled still counts while its record exists.
     */
    fun getSuccessfulDownloadId(context: Context): Long {
        val downloadId = SpUtils.getLong(KEY_LAST_APK_DOWNLOAD_ID, -1L)
        if (downloadId <= 0L) return -1L
        val state = queryDownloadState(context, downloadId) ?: return -1L
        return if (state.status == DownloadManager.STATUS_SUCCESSFUL) downloadId else -1L
    }

    fun markHandled() {
        SpUtils.put(KEY_LAST_APK_DOWNLOAD_HANDLED, true)
    }

    fun rememberPendingApkForCleanup(uri: Uri) {
        // Only a file-scheme URI carries a path that File can delete later, so other schemes leave
        // the stored path unchanged. A usable path replaces the one saved at start.
        if (uri.scheme != "file") return
        val path = uri.path?.takeIf { it.isNotBlank() } ?: return
        SpUtils.put(KEY_PENDING_APK_PATH, path)
    }

    fun cleanupPendingApk(context: Context) {
        val path = SpUtils.getString(KEY_PENDING_APK_PATH, "")
        // Each cleanup step catches its own errors, so a failed file delete still lets the
        // download record be removed. The keys are cleared afterwards whether or not either delete
        // worked.
        if (path.isNotBlank()) {
            try {
                val file = File(path)
                if (file.exists() && !file.delete()) {
                    Log.w(TAG, "Failed to delete apk file: $path")
                }
            } catch (t: Throwable) {
                Log.w(TAG, "Delete apk file error: $path", t)
            }
        }
        val downloadId = SpUtils.getLong(KEY_LAST_APK_DOWNLOAD_ID, -1L)
        if (downloadId > 0L) {
            try {
                val downloadManager =
                    context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
                downloadManager.remove(downloadId)
            } catch (t: Throwable) {
                Log.w(TAG, "Remove download record error: $downloadId", t)
            }
        }
        SpUtils.remove(KEY_PENDING_APK_PATH)
        SpUtils.remove(KEY_LAST_APK_DOWNLOAD_ID)
        SpUtils.remove(KEY_LAST_APK_DOWNLOAD_HANDLED)
    }

    /**
     * Example: with a blank preferred name and a URL whose path ends in /files/app-v2, the last
     * segment gives app-v2.apk. A URL with no usable segment gives update.apk.
     */
    fun resolveApkFileName(apkUrl: String, preferredName: String? = null): String {
        val customName = preferredName?.takeIf { it.isNotBlank() }
        if (customName != null) {
            return ensureApkSuffix(customName)
        }
        val fromUrl = extractBaseNameFromUrl(apkUrl)
        return ensureApkSuffix(fromUrl ?: "update")
    }

    private fun extractBaseNameFromUrl(apkUrl: String): String? {
        return try {
            val uri = apkUrl.toUri()
            val lastSegment = uri.path?.substringAfterLast('/') ?: return null
            val cleaned = lastSegment.substringBefore('?')
            cleaned.takeIf { it.isNotBlank() }
        } catch (_: Throwable) {
            null
        }
    }

    private fun ensureApkSuffix(fileName: String): String {
        val sanitized = sanitizeFileName(fileName)
        val base = sanitized.takeIf { it.isNotBlank() } ?: "update"
        // The suffix check ignores case, so App.APK is kept as it is rather than becoming
        // App.APK.apk.
        return if (base.lowercase(Locale.ROOT).endsWith(".apk")) {
            base
        } else {
            "$base.apk"
        }
    }

    /**
     * Backslash, slash, colon, star, question mark, double quote, angle brackets and pipe each
     * become an underscore, and then surrounding whitespace is trimmed; for example, a:b/c becomes
     * a_b_c.
     */
    private fun sanitizeFileName(fileName: String): String {
        return fileName
            .replace(Regex("[\\\\/:*?\"<>|]"), "_")
            .trim()
    }
}
