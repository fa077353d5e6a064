/*
 * A Glide transformation that returns a new bitmap filled with a solid color, with the source
 * drawn inset by the border width on each side.
 */
package com.brisalor.robot.utils

import android.graphics.Bitmap
import android.graphics.Canvas
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.nio.charset.Charset
import java.security.MessageDigest

class BorderTransformation(
  private val borderWidth: Float,
  private val borderColor: Int
) : BitmapTransformation() {

  /**
   * Width and color both go into the key, so results with different borders are cached apart.
   */
  override fun updateDiskCacheKey(messageDigest: MessageDigest) {
    messageDigest.update("border_transformation_${borderWidth}_$borderColor".toByteArray(Charset.forName("UTF-8")))
  }

  override fun transform(
    pool: BitmapPool,
    toTransform: Bitmap,
    outWidth: Int,
    outHeight: Int
  ): Bitmap {
    // The border width is doubled and truncated: 100x80 with 2.5 gives 105x85, with the image
    // drawn at (2.5, 2.5).
    val width = toTransform.width + (borderWidth * 2).toInt()
    val height = toTransform.height + (borderWidth * 2).toInt()
    val newBitmap = Bitmap.createBitmap(width, height, toTransform.config)
    val canvas = Canvas(newBitmap)

    // Draw border
    canvas.drawColor(borderColor)

    // Draw original image
    canvas.drawBitmap(toTransform, borderWidth, borderWidth, null)

    return newBitmap
  }
}
