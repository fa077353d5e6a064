package com.brisalor.robot.utils

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import androidx.core.content.FileProvider
import java.io.File

/**
 * Picks one image from the gallery or takes one with the camera, through the caller's
 * [ActivityResultHelper], and hands the image's Uri to onPicked. Cancelling calls nothing.
 */
object ImagePickerManager {

    fun openImagePicker(activity: Activity, resultHelper: ActivityResultHelper, onPicked: (Uri) -> Unit) {
        val intent = Intent(Intent.ACTION_GET_CONTENT).apply {
            type = "image/*"
            addCategory(Intent.CATEGORY_OPENABLE)
        }
        resultHelper.launch(intent) { data ->
            data?.data?.let(onPicked)
        }
    }

    /**
     * The camera writes the photo to a cache file shared through the app's FileProvider; a file
     * that stays empty means no photo was taken.
     */
    fun openCamera(activity: Activity, resultHelper: ActivityResultHelper, onPicked: (Uri) -> Unit) {
        val photoFile = File(activity.cacheDir, "avatar_${System.currentTimeMillis()}.jpg")
        val photoUri = FileProvider.getUriForFile(activity, "${activity.packageName}.fileprovider", photoFile)
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE).apply {
            putExtra(MediaStore.EXTRA_OUTPUT, photoUri)
            addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
        resultHelper.launch(intent) {
            if (photoFile.length() > 0) onPicked(photoUri)
        }
    }
}
