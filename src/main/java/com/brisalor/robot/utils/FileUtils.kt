package com.brisalor.robot.utils

import android.content.ContentValues
import android.content.Context
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import java.io.File

/** Files of the live video screen: where snapshots and recordings go, and copying them to the gallery. */
object FileUtils {

    fun getSnapshotPath(context: Context): String =
        File(context.cacheDir, "snapshot_${System.currentTimeMillis()}.jpg").absolutePath

    fun getVideoRecordPath(context: Context): String =
        File(context.cacheDir, "record_${System.currentTimeMillis()}.mp4").absolutePath

    fun deleteFile(path: String): Boolean = File(path).delete()

    /** Copies the image at [path] into the gallery's Pictures; false when that fails. */
    fun saveImageToGallery(context: Context, path: String): Boolean =
        copyToGallery(context, path, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/jpeg", Environment.DIRECTORY_PICTURES)

    /** Copies the video at [path] into the gallery's Movies; false when that fails. */
    fun saveVideo(context: Context, path: String): Boolean =
        copyToGallery(context, path, MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "video/mp4", Environment.DIRECTORY_MOVIES)

    private fun copyToGallery(context: Context, path: String, collection: Uri, mimeType: String, directory: String): Boolean =
        runCatching {
            val source = File(path)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                val values = ContentValues().apply {
                    put(MediaStore.MediaColumns.DISPLAY_NAME, source.name)
                    put(MediaStore.MediaColumns.MIME_TYPE, mimeType)
                    put(MediaStore.MediaColumns.RELATIVE_PATH, directory)
                }
                val resolver = context.contentResolver
                val uri = resolver.insert(collection, values) ?: return false
                resolver.openOutputStream(uri)!!.use { out -> source.inputStream().use { it.copyTo(out) } }
            } else {
                val target = File(Environment.getExternalStoragePublicDirectory(directory), source.name)
                source.copyTo(target, overwrite = true)
                MediaScannerConnection.scanFile(context, arrayOf(target.absolutePath), arrayOf(mimeType), null)
            }
            true
        }.getOrDefault(false)
}
