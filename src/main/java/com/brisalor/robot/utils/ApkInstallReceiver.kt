/*
 * Reacts to the system download-complete broadcast. It goes on only when the finished id matches
 * the id saved in SpUtils and that id is not yet marked handled. It then checks through
 * ApkDownloader that the download succeeded, resolves its local URI and launches the package
 * installer. File URIs become FileProvider content URIs, and the downloaded URI is handed to
 * ApkDownloader for later cleanup. On API 26+, a failed launch falls back to this app's
 * unknown-sources settings page.
 */
package com.brisalor.robot.utils

import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.util.Log
import androidx.core.content.FileProvider
import java.io.File

/**
 * 系统下载完成广播接收器。
 *
 * 收到 ACTION_DOWNLOAD_COMPLETE 后会拉起 ACTION_VIEW 让系统安装落地包。
 *
 * 仅对本应用触发的下载生效 - 通过比对 SpUtils 中记录的
 * settings_last_apk_download_id 来避免其他 App 触发的 APK 下载也被
 * 我们帮忙安装。
 */
class ApkInstallReceiver : BroadcastReceiver() {

    companion object {
        private const val TAG = "ApkInstallReceiver"
    }

    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action != DownloadManager.ACTION_DOWNLOAD_COMPLETE) return

        val finishedId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1L)
        // A missing extra yields -1, so both a missing id and a non-positive id stop here.
        if (finishedId <= 0) return

        val pendingId = SpUtils.getLong("settings_last_apk_download_id", -1L)
        if (pendingId != finishedId) return // not ours

        // 标记已处理, 防止重复安装
        if (SpUtils.getBoolean("settings_last_apk_download_handled", false)) {
            return
        }
        // The id is marked before the status check, so a failed or unreadable download is also
        // consumed and a repeated broadcast for the same id does nothing.
        ApkDownloader.markHandled()

        val state = ApkDownloader.queryDownloadState(context, finishedId)
        val statusOk = state?.status == DownloadManager.STATUS_SUCCESSFUL
        if (!statusOk) {
            Log.w(TAG, "Download $finishedId finished but status=${state?.status}, reason=${state?.reason}")
            return
        }

        val localUri = ApkDownloader.getDownloadedLocalUri(context, finishedId)
        if (localUri == null) {
            Log.w(TAG, "Download $finishedId succeeded but local URI is null")
            return
        }

        installApk(context, localUri)
    }

    private fun installApk(context: Context, downloadedUri: Uri) {
        // getUriForFile needs a provider declared with this authority whose paths include the
        // file; a file URI with no path ends the install without logging.
        val installUri: Uri = if (downloadedUri.scheme == android.content.ContentResolver.SCHEME_FILE) {
            val filePath = downloadedUri.path ?: return
            FileProvider.getUriForFile(
                context,
                "${context.packageName}.fileprovider",
                File(filePath)
            )
        } else {
            // 非 file:// 的 URI 直接使用
            downloadedUri
        }

        // 记录当前待安装的 APK, 供之后清理。
        // 安装是异步的, ACTION_VIEW 一拉起就返回, 因此不能在此处安装后立刻删除文件。
        ApkDownloader.rememberPendingApkForCleanup(downloadedUri)

        val installIntent = Intent(Intent.ACTION_VIEW).apply {
            setDataAndType(installUri, "application/vnd.android.package-archive")
            // NEW_TASK is needed because a receiver context has no activity task; the read grant
            // lets the installer open the content URI.
            flags = Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_ACTIVITY_NEW_TASK
        }
        try {
            context.startActivity(installIntent)
        } catch (t: Throwable) {
            // Below API 26 the failure is only logged and nothing else is opened.
            Log.w(TAG, "Failed to launch install intent, falling back to settings", t)
            // Fallback: open "install unknown apps" settings page so user can enable
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val settingsIntent = Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES).apply {
                    data = Uri.parse("package:${context.packageName}")
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                }
                context.startActivity(settingsIntent)
            }
        }
    }
}
