/*
 * Writes a Bitmap, or a drawable resource rendered to one, as a JPEG named after the given
 * filename into the shared Pictures folder, then shows a toast. On API 29 and above it inserts a
 * MediaStore row and writes through an output stream on the returned Uri. Below that it writes a
 * File directly and broadcasts a media scan for it.
 */
package com.brisalor.robot.utils

import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import com.brisalor.robot.view.ToastUtils
import java.io.File
import java.io.FileOutputStream

object ImageSaver {

    /**
     * @param context 上下文
     * @param bitmap 要保存的图片
     * @param filename 文件名
     */
    fun saveImage(context: Context?, bitmap: Bitmap, filename: String) {
        // MediaStore RELATIVE_PATH exists only from API 29, so older devices take the direct file
        // path.
        if (Build.VERSION.SDK_INT >= 29) {
            saveImageQ(context, bitmap, filename)
        } else {
            saveImageLegacy(context, bitmap, filename)
        }
    }

    /**
     * 将图片资源保存到系统相册
     * @param context 上下文
     * @param resId 图片资源 id
     * @param filename 文件名
     */
    fun saveImage(context: Context?, resId: Int, filename: String) {
        // A null context throws here, and the bitmap is null when the resource cannot be loaded as
        // a drawable.
        val bitmap = ContextCompat.getDrawable(context!!, resId)?.toBitmap()
        if (Build.VERSION.SDK_INT >= 29) {
            saveImageQ(context, bitmap, filename)
        } else {
            saveImageLegacy(context, bitmap, filename)
        }
    }

    /**
     * This extension is declared inside the object, so it can only be called with ImageSaver in
     * scope, for example inside with(ImageSaver). A BitmapDrawable returns its own bitmap rather
     * than a new one.
     */
    fun Context.drawableResToBitmap(resId: Int): Bitmap? {
        val drawable = ContextCompat.getDrawable(this, resId) ?: return null

        if (drawable is BitmapDrawable) {
            return drawable.bitmap
        }

        // Vector or color drawables can report no intrinsic size, so the bitmap is at least 1x1.
        val width = drawable.intrinsicWidth.takeIf { it > 0 } ?: 1
        val height = drawable.intrinsicHeight.takeIf { it > 0 } ?: 1

        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        drawable.setBounds(0, 0, canvas.width, canvas.height)
        drawable.draw(canvas)

        return bitmap
    }
    /**
     * Android 10 (Q) 及以上版本保存图片
     * @param context 上下文
     * @param bitmap 要保存的图片
     * @param fileName 文件名
     */
    private fun saveImageQ(context: Context?, bitmap: Bitmap?, fileName: String) {
        val values = ContentValues().apply {
            put(MediaStore.Images.Media.DISPLAY_NAME, "$fileName.jpg")
            put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
            put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)
        }
// 通过 MediaStore 插入图片到系统相册
        val uri = context?.contentResolver?.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
        // uri is null both when context is null and when the insert is rejected, and in both cases
        // the failure toast is shown.
        if (uri != null) {
            // 打开输出流并压缩图片为 JPEG 格式保存
            context!!.contentResolver.openOutputStream(uri)?.use { outputStream ->
                if(bitmap != null){
                    bitmap!!.compress(Bitmap.CompressFormat.JPEG, 100, outputStream)
                }
            }
            // 提示用户保存成功
            ToastUtils.show(context, "保存成功")
        } else {
            // 插入媒体库失败，提示用户
            ToastUtils.show(context, "保存失败")
        }
    }

    /**
     * Android 10 以下版本保存图片
     * @param context 上下文
     * @param bitmap 要保存的图片
     * @param fileName 文件名
     */
    private fun saveImageLegacy(context: Context?, bitmap: Bitmap?, fileName: String) {
        // 获取系统图片存储目录路径
        val dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
        val storePath = dir.absolutePath + File.separator

        // 创建目录
        val appDir = File(storePath)
        // mkdir creates only the last folder, so the parent of the public Pictures directory must
        // already exist.
        if (!appDir.exists()) {
            appDir.mkdir()
        }

        // 创建图片文件
        val file = File(appDir, "$fileName.jpg")
        try {
            FileOutputStream(file).use { fos ->
                //压缩图片到文件输出流
                if(bitmap != null){
                    bitmap!!.compress(Bitmap.CompressFormat.JPEG, 100, fos)
                }
                //刷新输出流并关闭
                fos.flush()
            }

            // 通知系统图库更新
            val uri = Uri.fromFile(file)
            // The scan broadcast asks the media scanner to index the new file so that gallery apps
            // can list it.
            context?.sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri))

            // 提示用户保存成功
            ToastUtils.show(context, "保存成功")
        } catch (e: Exception) {
            e.printStackTrace()
            // 提示用户保存失败
            ToastUtils.show(context, "保存失败")
        }
    }


}
