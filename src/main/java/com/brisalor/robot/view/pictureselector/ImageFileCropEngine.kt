package com.brisalor.robot.view.pictureselector

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import androidx.fragment.app.Fragment
import com.luck.picture.lib.config.Crop
import com.luck.picture.lib.engine.CropFileEngine

/**
 * PictureSelector's crop step. The crop screen the selector would start is not among the served
 * packages, so this cuts the largest centred square out of the picked image, writes it to
 * destinationUri as JPEG, and hands the result back to the selector as that screen would
 * (requestCode with the output Uri, or Crop.RESULT_CROP_ERROR with the error).
 */
class ImageFileCropEngine : CropFileEngine {

    override fun onStartCrop(
        fragment: Fragment,
        srcUri: Uri,
        destinationUri: Uri,
        dataSource: ArrayList<String>?,
        requestCode: Int,
    ) {
        val resolver = fragment.requireContext().contentResolver
        val result = runCatching {
            val source = resolver.openInputStream(srcUri).use { BitmapFactory.decodeStream(it) }
                ?: error("cannot decode $srcUri")
            val side = minOf(source.width, source.height)
            val square = Bitmap.createBitmap(source, (source.width - side) / 2, (source.height - side) / 2, side, side)
            resolver.openOutputStream(destinationUri)!!.use { square.compress(Bitmap.CompressFormat.JPEG, 90, it) }
            Intent().putExtra(MediaStore.EXTRA_OUTPUT, destinationUri)
                .putExtra(Crop.EXTRA_OUTPUT_IMAGE_WIDTH, side)
                .putExtra(Crop.EXTRA_OUTPUT_IMAGE_HEIGHT, side)
                .putExtra(Crop.EXTRA_OUTPUT_CROP_ASPECT_RATIO, 1f)
        }
        // Delivered after this call returns, as an activity result would be.
        Handler(Looper.getMainLooper()).post {
            result.fold(
                { fragment.onActivityResult(requestCode, Activity.RESULT_OK, it) },
                { fragment.onActivityResult(requestCode, Crop.RESULT_CROP_ERROR, Intent().putExtra(Crop.EXTRA_ERROR, it)) },
            )
        }
    }
}
