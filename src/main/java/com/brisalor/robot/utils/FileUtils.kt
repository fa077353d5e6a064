package com.brisalor.robot.utils

import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import java.io.File

/**
 * 本地文件：录像与截图的缓存路径，以及把已有文件存入系统相册。
 */
object FileUtils {

    /** 录像文件路径（缓存目录下，按时间命名）。 */
    fun getVideoRecordPath(context: Context): String =
        File(cacheSubDir(context, "record"), "record_${System.currentTimeMillis()}.mp4").absolutePath

    /** 截图文件路径（缓存目录下，按时间命名）。 */
    fun getSnapshotPath(context: Context): String =
        File(cacheSubDir(context, "snapshot"), "snapshot_${System.currentTimeMillis()}.jpg").absolutePath

    fun deleteFile(path: String): Boolean = File(path).delete()

    /** 把本地视频拷入系统相册（Movies），返回相册中的 Uri，失败为 null。 */
    fun saveVideo(context: Context, path: String): Uri? = saveToGallery(
        context,
        File(path),
        "video/mp4",
        Environment.DIRECTORY_MOVIES,
        MediaStore.Video.Media.EXTERNAL_CONTENT_URI
    )

    /** 把本地图片拷入系统相册（Pictures），返回相册中的 Uri，失败为 null。 */
    fun saveImageToGallery(context: Context, path: String): Uri? = saveToGallery(
        context,
        File(path),
        if (path.endsWith(".png", ignoreCase = true)) "image/png" else "image/jpeg",
        Environment.DIRECTORY_PICTURES,
        MediaStore.Images.Media.EXTERNAL_CONTENT_URI
    )

    private fun cacheSubDir(context: Context, name: String): File =
        File(context.cacheDir, name).apply { mkdirs() }

    private fun saveToGallery(
        context: Context,
        file: File,
        mimeType: String,
        directory: String,
        collection: Uri
    ): Uri? {
        if (!file.exists()) return null
        return runCatching {
            // RELATIVE_PATH inserts work from API 29; older systems get a public file and a
            // media scan, as in ImageSaver.
            if (Build.VERSION.SDK_INT >= 29) {
                val values = ContentValues().apply {
                    put(MediaStore.MediaColumns.DISPLAY_NAME, file.name)
                    put(MediaStore.MediaColumns.MIME_TYPE, mimeType)
                    put(MediaStore.MediaColumns.RELATIVE_PATH, directory)
                }
                val uri = context.contentResolver.insert(collection, values) ?: return null
                context.contentResolver.openOutputStream(uri)?.use { out ->
                    file.inputStream().use { it.copyTo(out) }
                }
                uri
            } else {
                val dir = Environment.getExternalStoragePublicDirectory(directory).apply { mkdirs() }
                val target = file.copyTo(File(dir, file.name), overwrite = true)
                val uri = Uri.fromFile(target)
                context.sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri))
                uri
            }
        }.getOrNull()
    }
}
