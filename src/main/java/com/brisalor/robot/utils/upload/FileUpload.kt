/*
 * Handles picking pictures, uploading them to an OSS bucket and reaching stored objects again
 * later. The pickers open a gallery or the camera through PictureSelector and turn the chosen
 * LocalMedia into a Uri, preferring a cropped file. openGallery goes further: it resizes each pick
 * with Glide, uploads it as JPEG bytes and hands back a query-free URL along with the file name
 * and capture date. Reading works the other way round, with getSignedOssUrl turning a stored key
 * or private-host URL into a time-limited signed link that getRealUrl and loadDrawable build on.
 * Each upload and each signing call builds a fresh OSS client.
 */
package com.brisalor.robot.utils.upload

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.provider.MediaStore
import android.provider.OpenableColumns
import android.util.Log

import androidx.exifinterface.media.ExifInterface

import com.alibaba.sdk.android.oss.ClientConfiguration
import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.OSS
import com.alibaba.sdk.android.oss.OSSClient
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback
import com.alibaba.sdk.android.oss.common.HttpMethod
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider
import com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider
import com.alibaba.sdk.android.oss.model.GeneratePresignedUrlRequest
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.alibaba.sdk.android.oss.model.PutObjectResult
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.config.SelectModeConfig
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.brisalor.robot.QiNuoApplication
import com.brisalor.robot.net.ServerConfig
import com.brisalor.robot.ui.login.HYUserManager
import com.brisalor.robot.view.pictureselector.GlideEngine
import com.brisalor.robot.view.pictureselector.ImageFileCropEngine

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.text.SimpleDateFormat
import java.time.LocalDate
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * These properties have custom getters and no backing field, so every read calls ServerConfig
 * again instead of caching the first result.
 */
private val OSS_ENDPOINT get() = ServerConfig.url("oss-cn-beijing.aliyuncs.com")
private val OSS_BUCKET_NAME get() = ServerConfig.value("oss.bucket", "")
private val OSS_KEY_ID get() = ServerConfig.value("oss.keyId", "")
private val OSS_KEY_SECRET get() = ServerConfig.value("oss.keySecret", "")
private val OSS_PRIVATE_HOST get() = ServerConfig.url("https://files-dev.example")

/**
 * Builds a new client on every call and shares no instance. Connect and socket timeouts are both
 * 15 seconds, at most 5 requests run at once, and a failed request is retried up to 2 times. The
 * application context is passed in, so the client keeps no reference to an Activity.
 */
fun createOSSClient(): OSS {
    val credentialProvider: OSSCredentialProvider =
        OSSPlainTextAKSKCredentialProvider(OSS_KEY_ID, OSS_KEY_SECRET)
    val conf = ClientConfiguration().apply {
        connectionTimeout = 15 * 1000
        socketTimeout = 15 * 1000
        maxConcurrentRequest = 5
        maxErrorRetry = 2
    }
    return OSSClient(QiNuoApplication.instance, OSS_ENDPOINT, credentialProvider, conf)
}

/**
 * In crop mode the system gallery allows one image to be picked and cropped. Otherwise the in-app
 * gallery allows up to 9. Each picked image is loaded, uploaded and reported on its own, so
 * onResult can fire several times, once per image whose upload succeeds.
 */
fun openGallery(
    context: Context, isCrop: Boolean,
    onResult: (imageUrl: String, imageName: String, imageDate: Date?) -> Unit,
) {
    // 使用回调形式
    val selectCallback = object : OnResultCallbackListener<LocalMedia> {
        override fun onResult(result: ArrayList<LocalMedia>?) {
            // Items that are null, or that have no usable path, are skipped without stopping the
            // loop.
            result?.forEach { media ->
                media ?: return@forEach
                val mediaUri = resolveLocalMediaUri(media) ?: return@forEach
                // Glide decodes the image within 800×800 before upload. No load-failure handler is
                // set, so an image that fails to decode never reaches onResult.
                Glide.with(context)
                    .asBitmap()
                    .load(mediaUri)
                    .override(800, 800)  // 控制图片大小
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(object : SimpleTarget<Bitmap>() {
                        override fun onResourceReady(
                            resource: Bitmap,
                            transition: Transition<in Bitmap>?,
                        ) {
                            // A fallback name is built from the current time in milliseconds, such
                            // as img_1700000000000.jpg.
                            val fileName = media.fileName ?: "img_${System.currentTimeMillis()}.jpg"
                            val photoDate = getPhotoCaptureDate(context, mediaUri)
                            // This goes to the Bitmap overload, which returns a signed URL.
                            // toStoredOssUrl then strips the signature query, so the caller stores
                            // only the bare object URL.
                            uploadImageToOSS(resource, fileName) { imageUrl ->
                                // An empty URL is a failed upload, which has no picture to hand on.
                                if (imageUrl.isNotEmpty()) onResult(
                                    imageUrl.toStoredOssUrl(),
                                    fileName,
                                    photoDate
                                )
                            }
                        }
                    })
            }
        }

        override fun onCancel() {
            Log.d("PictureSelector", "用户取消选择")
        }
    }

    if (isCrop){
        PictureSelector.create(context)
            .openSystemGallery(SelectMimeType.ofImage())
            .setSelectionMode(SelectModeConfig.SINGLE)
            .setCropEngine(ImageFileCropEngine())
            .forSystemResult(selectCallback)
    } else {
        PictureSelector.create(context)
            .openGallery(SelectMimeType.ofImage())
            .setMaxSelectNum(9)
            .setSelectionMode(SelectModeConfig.MULTIPLE)
            .setImageEngine(GlideEngine.createGlideEngine())
            .forResult(selectCallback)
    }
}

/**
 * Picks the first non-empty path in this order: crop output, then path, then realPath. path is
 * parsed as a URI string because it may already be a content URI, while the other two are plain
 * file paths wrapped with Uri.fromFile.
 */
private fun resolveLocalMediaUri(media: LocalMedia): Uri? = when {
    !media.cutPath.isNullOrEmpty() -> Uri.fromFile(File(media.cutPath))
    !media.path.isNullOrEmpty() -> Uri.parse(media.path)
    !media.realPath.isNullOrEmpty() -> Uri.fromFile(File(media.realPath))
    else -> null
}

/**
 * Opens the system gallery for one image and reports a single Uri, choosing the path in the same
 * order as resolveLocalMediaUri. Nothing is uploaded here.
 */
fun pickImageFromGallery(
    context: Context, isCrop: Boolean,
    onResult: (Uri) -> Unit,
) {
    // 使用回调形式
    PictureSelector.create(context)
        .openSystemGallery(SelectMimeType.ofImage())
        .setSelectionMode(SelectModeConfig.SINGLE)
        .setCropEngine(if (isCrop) ImageFileCropEngine() else null)
        .forSystemResult(object : OnResultCallbackListener<LocalMedia> {
            override fun onResult(result: ArrayList<LocalMedia>?) {
                result?.firstOrNull()?.let { media ->
                    // 优先显示裁剪后的图片
                    val uri = when {
                        !media.cutPath.isNullOrEmpty() -> {
                            Uri.fromFile(File(media?.cutPath))
                        }
                        !media.path.isNullOrEmpty() -> {
                            Uri.parse(media.path)
                        }
                        !media.realPath.isNullOrEmpty() -> {
                            Uri.fromFile(File(media.realPath))
                        }
                        else -> null
                    }
                    // If none of the three paths is set, onResult is never called.
                    uri?.let { onResult(it) }
                }
            }

            override fun onCancel() {
                Log.d("PictureSelector", "用户取消选择")
            }
        })
}

/**
 * Works like pickImageFromGallery, but takes the image from the camera and uses forResult instead
 * of forSystemResult.
 */
fun pickImageFromCamera(
    context: Context, isCrop: Boolean,
    onResult: (Uri) -> Unit,
) {
    // 使用回调形式
    PictureSelector.create(context)
        .openCamera(SelectMimeType.ofImage())
        .setCropEngine(if (isCrop) ImageFileCropEngine() else null)
        .forResult(object : OnResultCallbackListener<LocalMedia> {
            override fun onResult(result: ArrayList<LocalMedia>?) {
                result?.firstOrNull()?.let { media ->
                    // 优先显示裁剪后的图片
                    val uri = when {
                        !media.cutPath.isNullOrEmpty() -> {
                            Uri.fromFile(File(media?.cutPath))
                        }
                        !media.path.isNullOrEmpty() -> {
                            Uri.parse(media.path)
                        }
                        !media.realPath.isNullOrEmpty() -> {
                            Uri.fromFile(File(media.realPath))
                        }
                        else -> null
                    }
                    uri?.let { onResult(it) }
                }
            }

            override fun onCancel() {
                Log.d("PictureSelector", "用户取消拍照")
            }
        })
}

/**
 * Uploads the file behind a Uri under the key upload/<user uuid>/<device SN>/<date>/<fileName>.
 * LocalDate prints as yyyy-MM-dd, so each day's uploads share one folder. On success it reports an
 * unsigned bucket URL, and on failure it reports an empty string.
 */
fun uploadImageToOSS(
    uri: Uri,
    fileName: String,
    onResult: (String) -> Unit,
) {
    val oss = createOSSClient()
    val bucketName = OSS_BUCKET_NAME
    val ossEndpoint = OSS_ENDPOINT
    val date = LocalDate.now()
    val uuid = HYUserManager.getUser()?.user?.uuid
    val deviceSn = QiNuoApplication.instance.getCurBaby()?.deviceSN
    // Uploading twice on the same day with the same file name gives the same key, so the second
    // upload replaces the first object.
    val objectKey = "upload/${uuid}/${deviceSn}/${date}/${fileName}"
    val put = PutObjectRequest(bucketName, objectKey, uri)

    // 异步上传
    oss.asyncPutObject(
        put,
        object : OSSCompletedCallback<PutObjectRequest, PutObjectResult> {
            override fun onSuccess(request: PutObjectRequest?, result: PutObjectResult?) {
                // This overload builds its URL from the bucket name and the object key echoed back
                // in the request, and does not sign it.
                val publicUrl = ServerConfig.url("https://$bucketName.oss-cn-beijing.aliyuncs.com/${request?.objectKey}")
                Log.d("", "" + publicUrl)
                onResult(publicUrl)
            }

            override fun onFailure(
                request: PutObjectRequest?,
                clientException: ClientException?,
                serviceException: ServiceException?,
            ) {
                clientException?.printStackTrace()
                serviceException?.printStackTrace()
                // 上传失败处理
                Log.e("", "" + fileName)
                // An empty string is the only failure signal a caller gets, since the exceptions
                // are only printed.
                onResult("")
            }
        })
}

/**
 * Unlike the Uri overload, this one uses the last four characters of the user's account as the
 * first key segment. It JPEG-encodes the bitmap at quality 80 in memory and uploads the bytes.
 */
fun uploadImageToOSS(
    bitmap: Bitmap,
    fileName: String,
    onResult: (String) -> Unit,
) {
    val oss = createOSSClient()
    val bucketName = OSS_BUCKET_NAME
    val ossEndpoint = OSS_ENDPOINT
    val date = LocalDate.now()
    
    val uuid = HYUserManager.getUser()?.user?.account?.takeLast(4)
    val deviceSn = QiNuoApplication.instance.getCurBaby()?.deviceSN
    val objectKey = "upload/${uuid}/${deviceSn}/${date}/${fileName}"
    
    // 将Bitmap转换为字节数组
    val byteArrayOutputStream = ByteArrayOutputStream()
    bitmap.compress(Bitmap.CompressFormat.JPEG, 80, byteArrayOutputStream)
    val imageData = byteArrayOutputStream.toByteArray()

    val put = PutObjectRequest(bucketName, objectKey, imageData)
    
    // 异步上传
    oss.asyncPutObject(
        put,
        object : OSSCompletedCallback<PutObjectRequest, PutObjectResult> {
            override fun onSuccess(request: PutObjectRequest?, result: PutObjectResult?) {
                val publicUrl = "https://$bucketName.$ossEndpoint/${request?.objectKey}"
                Log.d("", "" + publicUrl)
                // 带签名的临时访问地址，可用于私有读的 bucket。
                val presignedUrl = oss.presignConstrainedObjectURL(bucketName, request?.objectKey, 60L * 60 * 24 * 356)
                onResult(presignedUrl)
            }

            override fun onFailure(
                request: PutObjectRequest?,
                clientException: ClientException?,
                serviceException: ServiceException?,
            ) {
                clientException?.printStackTrace()
                serviceException?.printStackTrace()
                // 上传失败处理
                Log.e("", "" + fileName)
                onResult("")
            }
        })
}

/**
 * Returns the capture time, or null when no source provides one. MediaStore's DATE_TAKEN, in epoch
 * milliseconds, is tried first, and a missing column or a value of 0 or below falls through to the
 * EXIF tags.
 */
fun getPhotoCaptureDate(context: Context, uri: Uri): Date? {
    // 先尝试从 MediaStore 获取拍摄时间
    val projection = arrayOf(
        MediaStore.Images.Media.DATE_TAKEN
    )
    context.contentResolver.query(uri, projection, null, null, null)?.use { cursor ->
        if (cursor.moveToFirst()) {
            val dateColumnIndex = cursor.getColumnIndex(MediaStore.Images.Media.DATE_TAKEN)
            if (dateColumnIndex != -1) {
                val dateTaken = cursor.getLong(dateColumnIndex)
                if (dateTaken > 0) {
                    return Date(dateTaken)
                }
            }
        }
    }

    // 如果 MediaStore 未获取到，则尝试从 Exif 信息获取拍摄时间
    try {
        // A Uri that cannot be opened returns null at once, skipping the EXIF step.
        val inputStream = context.contentResolver.openInputStream(uri) ?: return null
        inputStream.use {
            val exifInterface = ExifInterface(it)
            // Exif中拍摄时间标签可能是 DateTimeOriginal 或 DateTime
            val dateTimeStr = exifInterface.getAttribute(ExifInterface.TAG_DATETIME_ORIGINAL)
                ?: exifInterface.getAttribute(ExifInterface.TAG_DATETIME)
            if (!dateTimeStr.isNullOrEmpty()) {
                val format = SimpleDateFormat("yyyy:MM:dd HH:mm:ss", Locale.getDefault())
                // EXIF keeps local time with no zone, so it is parsed in the device's default time
                // zone. A string that does not match the pattern throws, is caught below, and
                // yields null.
                return format.parse(dateTimeStr)
            }
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return null
}

fun String.toStoredOssUrl(): String = substringBefore("?").trim()

private val IMAGE_ATTACHMENT_EXTENSIONS = setOf(
    "jpg", "jpeg", "png", "gif", "webp", "bmp", "heic", "heif",
)

/**
 * Only the text after the last dot counts, compared in lower case. "photo.JPG" gives "jpg" and is
 * accepted, "a.tar.gz" gives "gz" and is rejected, and a name with no dot gives "" and is
 * rejected.
 */
fun isImageAttachmentFileName(fileName: String): Boolean {
    val ext = fileName.substringAfterLast('.', "").lowercase(Locale.getDefault())
    return ext in IMAGE_ATTACHMENT_EXTENSIONS
}

/**
 * The extension is taken the same way as in isImageAttachmentFileName. "heif" also maps to
 * image/heic, and any unlisted extension falls back to application/octet-stream.
 */
fun mimeTypeFromFileName(fileName: String): String {
    val ext = fileName.substringAfterLast('.', "").lowercase(Locale.getDefault())
    return when (ext) {
        "jpg", "jpeg" -> "image/jpeg"
        "png" -> "image/png"
        "webp" -> "image/webp"
        "gif" -> "image/gif"
        "heic", "heif" -> "image/heic"
        "pdf" -> "application/pdf"
        "bmp" -> "image/bmp"
        else -> "application/octet-stream"
    }
}

/**
 * For content URIs the provider's display name is used. If the provider returns a blank name, the
 * function returns null from inside the block and does not fall back to the path segment.
 */
fun Context.resolveDisplayName(uri: Uri): String? {
    if (uri.scheme == "content") {
        contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)
            ?.use { cursor ->
                val idx = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                if (idx >= 0 && cursor.moveToFirst()) {
                    return cursor.getString(idx)?.takeIf { it.isNotBlank() }
                }
            }
    }
    return uri.lastPathSegment?.substringAfterLast('/')
}

/**
 * 将 OSS 对象路径或私有桶 URL 转换为带签名地址；已带签名的 URL 及其他 http(s) 地址原样返回。
 * process 示例: "image/resize,w_600/quality,q_85/format,webp"
 */
fun getSignedOssUrl(url: String?, process: String? = null): String? {
    // A URL that already carries an OSS signature parameter is returned unchanged. It is not
    // re-signed and its own expiry is kept.
    if (url.isNullOrBlank()) return null
    if (url.contains("OSSAccessKeyId=") || url.contains("x-oss-signature")) return url

    val trimmed = url.trim()
    val objectKey = when {
        // The private-host check must come before the generic http check, because that host is
        // itself an http(s) URL and would otherwise be returned unsigned. A private-host URL such
        // as <host>/upload/a.jpg?x=1 gives the key "upload/a.jpg".
        trimmed.startsWith(OSS_PRIVATE_HOST, ignoreCase = true) ->
            trimmed.substring(OSS_PRIVATE_HOST.length).trimStart('/').substringBefore('?')
        trimmed.startsWith("http://", ignoreCase = true) || trimmed.startsWith("https://", ignoreCase = true) ->
            return trimmed
        else -> trimmed.trimStart('/').substringBefore('?')
    }
    // A key that is empty after stripping, such as "/?x=1", gives null instead of a link to the
    // bucket root.
    if (objectKey.isBlank()) return null

    val request = GeneratePresignedUrlRequest(OSS_BUCKET_NAME, objectKey)
    request.method = HttpMethod.GET
    //默认超时时间1小时
    val expiresAt = 60 * 60L
    // The expiration is a duration in seconds, 3600 here.
    request.setExpiration(expiresAt)
    // The process string is sent only when given, so getSignedVideoUrl gets the object unchanged.
    if (process != null) {
        request.process = process
    }

    return createOSSClient().presignConstrainedObjectURL(request)
}

/** 图片资源：缩放、压缩并转为 webp 的签名地址 */
fun getRealUrl(url: String?): String? {
    // Asks OSS to resize to a width of 600, recompress at quality 85 and deliver WebP, so the
    // signed link returns a smaller derived image and not the original.
    return getSignedOssUrl(url, process = "image/resize,w_600/quality,q_85/format,webp")
}

/** 视频等资源：不做图片处理的签名地址 */
fun getSignedVideoUrl(url: String?): String? = getSignedOssUrl(url)

/**
 * Created once on first use and shared by every download. Reads may idle for up to 120 seconds to
 * allow for large files.
 */
private val ossDownloadClient: OkHttpClient by lazy {
    OkHttpClient.Builder()
        .connectTimeout(60, TimeUnit.SECONDS)
        .readTimeout(120, TimeUnit.SECONDS)
        .build()
}

/**
 * 使用 OkHttp 下载远程文件（如带签名的 OSS 视频 URL），文件存在且非空时返回 true。
 */
suspend fun downloadOssFile(url: String, destFile: File): Boolean = withContext(Dispatchers.IO) {
    // Every exception, including network errors and file write errors, is turned into false by
    // getOrElse.
    runCatching {
        val request = Request.Builder().url(url).build()
        ossDownloadClient.newCall(request).execute().use { response ->
            if (!response.isSuccessful) return@runCatching false
            val body = response.body ?: return@runCatching false
            // Creates missing parent folders so that FileOutputStream can create the file.
            destFile.parentFile?.mkdirs()
            body.byteStream().use { input ->
                FileOutputStream(destFile).use { output ->
                    input.copyTo(output)
                }
            }
            // Success means the copied file exists and holds at least one byte. An empty body
            // counts as a failure.
            return@runCatching destFile.exists() && destFile.length() > 0
        }
    }.getOrElse { false }
}

/**
 * 使用 Glide 加载 OSS 图片的缩略图，失败时返回 null。
 */
suspend fun loadDrawable(url: String?, context: Context): Drawable? = withContext(Dispatchers.IO) {
    // Runs on the IO dispatcher because submit().get() blocks until Glide finishes. The URL is
    // signed through getRealUrl, so a stored key or private-host URL works as input.
    if (url.isNullOrBlank()) return@withContext null

    try {
        // The drawable is requested at 200×200 for use as a thumbnail. Any load error is printed
        // and returns null.
        Glide.with(context)
            .asDrawable()
            .load(getRealUrl(url))
            .override(200, 200)
            .submit()
            .get()
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
}
