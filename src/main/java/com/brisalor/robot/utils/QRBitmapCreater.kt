package com.brisalor.robot.utils

import android.graphics.Bitmap
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.qrcode.QRCodeWriter
import java.util.concurrent.Executors

/**
 * Draws the QR code of [content] at [width] x [height] px off the main thread; [callback] gets the
 * bitmap and true on the main thread, or null and false when encoding fails.
 */
class QRBitmapCreater(
    private val content: String,
    private val width: Int,
    private val height: Int,
    private val callback: (Bitmap?, Boolean) -> Unit,
) {
    fun execute() {
        worker.execute {
            val bitmap = runCatching { encode() }.getOrNull()
            mainHandler.post { callback(bitmap, bitmap != null) }
        }
    }

    private fun encode(): Bitmap {
        val hints = mapOf(EncodeHintType.CHARACTER_SET to "UTF-8", EncodeHintType.MARGIN to 1)
        val matrix = QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height, hints)
        val pixels = IntArray(width * height) { i -> if (matrix[i % width, i / width]) Color.BLACK else Color.WHITE }
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888)
    }

    private companion object {
        val worker = Executors.newSingleThreadExecutor()
        val mainHandler = Handler(Looper.getMainLooper())
    }
}
