package com.brisalor.robot.utils

import android.graphics.Bitmap
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.qrcode.QRCodeWriter
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel

/**
 * Draws [text] as a black-on-white QR code of [width] x [height] pixels on a worker thread and
 * hands it to [callback] on the main thread: (bitmap, true) on success, (null, false) on failure.
 * The highest error correction keeps the code readable under a logo drawn over its centre.
 */
class QRBitmapCreator(
    private val text: String,
    private val width: Int,
    private val height: Int,
    private val callback: (Bitmap?, Boolean) -> Unit
) {
    fun execute() {
        Thread {
            val bitmap = runCatching { create() }.getOrNull()
            Handler(Looper.getMainLooper()).post { callback(bitmap, bitmap != null) }
        }.start()
    }

    private fun create(): Bitmap {
        val hints = mapOf(
            EncodeHintType.CHARACTER_SET to "UTF-8",
            EncodeHintType.ERROR_CORRECTION to ErrorCorrectionLevel.H,
            EncodeHintType.MARGIN to 1
        )
        val matrix = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, width, height, hints)
        val pixels = IntArray(matrix.width * matrix.height)
        for (y in 0 until matrix.height) {
            for (x in 0 until matrix.width) {
                pixels[y * matrix.width + x] = if (matrix.get(x, y)) Color.BLACK else Color.WHITE
            }
        }
        return Bitmap.createBitmap(pixels, matrix.width, matrix.height, Bitmap.Config.ARGB_8888)
    }
}
