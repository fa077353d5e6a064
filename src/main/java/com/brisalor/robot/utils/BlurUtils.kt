/*
 * Blurs a bitmap in three steps: it shrinks the bitmap, runs a separable sliding-window average
 * over the small copy, then scales the result back to the original size. blur creates the
 * intermediate bitmaps and recycles those it does not return.
 */
package com.brisalor.robot.utils

import android.graphics.Bitmap

/**
 * CPU Blur Utility
 * - Uses stack blur algorithm
 * - Downsamples before blurring (stronger for large images)
 */
object BlurUtils {
  fun blur(
    bitmap: Bitmap,
    radius: Float
  ): Bitmap {
    if (radius <= 0f) return bitmap

    // Performance: downsample before blurring
    val scale = if (bitmap.width * bitmap.height > 400000) 0.2f else 0.3f
    // Images over 400000 pixels shrink to 20%, others to 30%, so a 1000x1000 source becomes
    // 200x200; each side is kept at least 1.
    val scaledWidth = (bitmap.width * scale).toInt().coerceAtLeast(1)
    val scaledHeight = (bitmap.height * scale).toInt().coerceAtLeast(1)
    val scaled = Bitmap.createScaledBitmap(bitmap, scaledWidth, scaledHeight, true)

    // The radius is applied at 40% on the small copy and clamped to 1..24, so 10 gives 4, 1 gives
    // 1 and 100 gives 24.
    val blurRadius = (radius * 0.4f).toInt().coerceIn(1, 24)
    val blurred = stackBlur(scaled, blurRadius)

    val result = Bitmap.createScaledBitmap(blurred, bitmap.width, bitmap.height, true)

    if (scaled != bitmap && scaled != result) scaled.recycle()

    if (blurred != result) blurred.recycle()
    return result
  }

  private fun stackBlur(
    bitmap: Bitmap,
    radius: Int
  ): Bitmap {
    val w = bitmap.width
    val h = bitmap.height
    val pix = IntArray(w * h)
    bitmap.getPixels(pix, 0, w, 0, 0, w, h)

    // Each output is the mean of 2r+1 samples, for example 9 for radius 4; samples beyond an edge
    // repeat the edge pixel through the clamped indices.
    val div = radius + radius + 1
    val rV = IntArray(w * h)
    val gV = IntArray(w * h)
    val bV = IntArray(w * h)

    // Horizontal pass
    var yi = 0
    for (y in 0 until h) {
      var rs = 0; var gs = 0; var bs = 0
      for (i in -radius..radius) {
        val p = pix[yi + i.coerceIn(0, w - 1)]
        rs += (p shr 16) and 0xFF; gs += (p shr 8) and 0xFF; bs += p and 0xFF
      }
      for (x in 0 until w) {
        rV[yi + x] = rs / div; gV[yi + x] = gs / div; bV[yi + x] = bs / div
        // After writing x, the window slides to x+1 by dropping the pixel at x-r and adding the
        // one at x+r+1, so each row costs O(w) whatever the radius.
        val p1 = pix[yi + (x - radius).coerceIn(0, w - 1)]
        val p2 = pix[yi + (x + radius + 1).coerceIn(0, w - 1)]
        rs += ((p2 shr 16) and 0xFF) - ((p1 shr 16) and 0xFF)
        gs += ((p2 shr 8) and 0xFF) - ((p1 shr 8) and 0xFF)
        bs += (p2 and 0xFF) - (p1 and 0xFF)
      }
      yi += w
    }

    // Vertical pass
    for (x in 0 until w) {
      var rs = 0; var gs = 0; var bs = 0
      for (i in -radius..radius) {
        val idx = (i.coerceIn(0, h - 1)) * w + x
        rs += rV[idx]; gs += gV[idx]; bs += bV[idx]
      }
      var yi2 = 0
      for (y in 0 until h) {
        val idx = yi2 + x
        // Alpha is forced to 0xFF, so any transparency in the source is lost; the averaged pixels
        // overwrite the scaled bitmap in place.
        pix[idx] = (0xFF shl 24) or ((rs / div) shl 16) or ((gs / div) shl 8) or (bs / div)
        val old = (y - radius).coerceAtLeast(0) * w + x
        val nw = (y + radius + 1).coerceAtMost(h - 1) * w + x
        rs += rV[nw] - rV[old]; gs += gV[nw] - gV[old]; bs += bV[nw] - bV[old]
        yi2 += w
      }
    }

    bitmap.setPixels(pix, 0, w, 0, 0, w, h)
    return bitmap
  }
}
