/*
 * Builds and shares a family-member invitation: the invite text, a QR code for the download page
 * with the app logo drawn in its center, and a share card that is rendered from a layout into a
 * bitmap. createShareCardBitmap inflates the card and fills its texts through bindShareCard. It
 * then blocks until createQrBitmapSync returns a QR code with the logo drawn on it, and measures
 * and draws the view offscreen. The resulting bitmap can be sent to a WeChat chat, passed to
 * ImageSaver, or written to the system Pictures collection. The object keeps no mutable state of
 * its own; the baby name and custody type are read from the application and the user manager on
 * each call.
 */
package com.brisalor.robot.ui.mine

import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Typeface
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXImageObject
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.brisalor.robot.QiNuoApplication
import com.brisalor.robot.R
import com.brisalor.robot.ble.BleLog
import com.brisalor.robot.entity.DeviceMemberItem
import com.brisalor.robot.entity.custodyTypeLabel
import com.brisalor.robot.ui.login.HYUserManager
import com.brisalor.robot.utils.AppUtils
import com.brisalor.robot.utils.ImageSaver
import com.brisalor.robot.utils.QRBitmapCreator
import com.brisalor.robot.view.ToastUtils
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.util.concurrent.CountDownLatch

/**
 * 家庭成员邀请分享：分享卡片、二维码与微信分享。
 */
object FamilyInviteShareHelper {
    /**
     * Side length in pixels for both QR generation paths. overlayLogo sizes the logo from the
     * generated bitmap's width times LOGO_RATIO, so at 512 px the logo is 94 px.
     */
    private const val QR_SIZE_PX = 512
    /**
     * Width of the share thumbnail; createThumbnailBytes derives the height from the source's
     * aspect ratio.
     */
    private const val THUMB_SIZE_PX = 150
    /**
     * Read as dp rather than px, because buildShareGreeting passes true as the dip flag of
     * AbsoluteSizeSpan.
     */
    private const val GREETING_PREFIX_SIZE_DP = 20
    private const val LOGO_RATIO = 0.185f

    /** APP 下载落地页 */
    fun downloadUrl(): String = "https://app-download.example/download"

    /** 邀请描述 */
    fun buildInviteDescription(member: DeviceMemberItem): String {
        val name = member.displayName()
        return "邀请${name}下载安装奇诺宝APP，完成手机号登录并进行家庭成员确认，即可查看宝宝实时视频、宝宝相册，还能拨打视频电话。"
    }

    /** 分享页问候语：宝宝姓名 + 监护类型前缀（加粗，20dp） */
    fun buildShareGreeting(): CharSequence {
        // A missing or blank baby name falls back to the generic word, so head never shrinks to
        // just the custody label.
        val babyName = QiNuoApplication.instance.curBaby?.name.orEmpty().ifBlank { "宝宝" }
        // A missing user or custody type reaches custodyTypeLabel as 0.
        val level = custodyTypeLabel(HYUserManager.getUser()?.user?.custodyType ?: 0)
        val head = "${babyName}${level}"
        val text = "${head}邀请您成为家庭成员一起看看${babyName}有趣的样子"
        return SpannableString(text).apply {
            // Both spans cover only [0, head.length), so only the name-plus-label prefix is
            // enlarged and bolded. The rest of the sentence keeps the TextView's own style.
            setSpan(
                AbsoluteSizeSpan(GREETING_PREFIX_SIZE_DP, true),
                0,
                head.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            setSpan(StyleSpan(Typeface.BOLD), 0, head.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }

    /** 分享卡片描述文案 */
    fun buildShareDescription(phone: String): String {
        // Only the masked form of the phone number appears in the card text.
        val masked = BleLog.maskPhone(phone)
        return "扫码下载安装奇诺宝APP，并用手机号${masked}登录并确认成为家庭成员，即可观看视频、相册，拨打视频电话。"
    }

    /** 加载下载落地页二维码（居中叠加 APP Logo） */
    fun loadQrCode(imageView: ImageView, onLoaded: ((Bitmap?) -> Unit)? = null) {
        // On success the merged bitmap is set on the view and also passed to onLoaded. On failure
        // onLoaded receives null and the ImageView is left as it was.
        QRBitmapCreator(downloadUrl(), QR_SIZE_PX, QR_SIZE_PX) { bitmap, success ->
            if (success && bitmap != null) {
                val merged = overlayLogo(imageView.context, bitmap)
                imageView.setImageBitmap(merged)
                onLoaded?.invoke(merged)
            } else {
                onLoaded?.invoke(null)
            }
        }.execute()
    }

    /** 在二维码中央叠加 APP Logo（带白底） */
    private fun overlayLogo(context: Context, qrBitmap: Bitmap): Bitmap {
        // Drawing on a mutable ARGB copy leaves the generator's bitmap untouched. If the logo
        // drawable cannot be loaded, the copy is returned without a logo.
        val result = qrBitmap.copy(Bitmap.Config.ARGB_8888, true)
        val canvas = Canvas(result)
        val logoSize = (result.width * LOGO_RATIO).toInt().coerceAtLeast(1)
        val logoDrawable = ContextCompat.getDrawable(context, R.mipmap.ic_app_logo) ?: return result
        val logo = Bitmap.createBitmap(logoSize, logoSize, Bitmap.Config.ARGB_8888)
        val logoCanvas = Canvas(logo)
        logoDrawable.setBounds(0, 0, logoSize, logoSize)
        logoDrawable.draw(logoCanvas)
        // For a 512 px code: logoSize is 94, padding is 11.28 and the logo's top-left corner is at
        // 209. The white rounded square therefore spans about 197.7 to 314.3 on each axis, behind
        // the logo.
        val padding = logoSize * 0.12f
        val centerX = (result.width - logoSize) / 2f
        val centerY = (result.height - logoSize) / 2f
        val bgPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.WHITE
        }
        val cornerRadius = logoSize * 0.12f
        canvas.drawRoundRect(
            RectF(centerX - padding, centerY - padding, centerX + logoSize + padding, centerY + logoSize + padding),
            cornerRadius,
            cornerRadius,
            bgPaint
        )
        canvas.drawBitmap(logo, centerX, centerY, null)
        return result
    }

    /** 生成可分享的图片卡片 */
    fun createShareCardBitmap(context: Context, member: DeviceMemberItem): Bitmap? {
        // The view is inflated with no parent, so the root's layout params are not applied;
        // renderViewToBitmap sets the width itself.
        val view = LayoutInflater.from(context).inflate(R.layout.layout_family_invite_share_card, null, false)
        bindShareCard(view, member)
        val qrImageView = view.findViewById<ImageView>(R.id.img_share_qr_code)
        // Returns null without rendering if the QR code could not be produced. This call blocks
        // the current thread until generation finishes.
        val qrBitmap = createQrBitmapSync(context) ?: return null
        qrImageView.setImageBitmap(qrBitmap)
        return renderViewToBitmap(view)
    }

    /** 拉起微信分享 */
    fun shareToWeChat(context: Context, bitmap: Bitmap) {
        val api = QiNuoApplication.instance.wxApi
        // Installation is checked first, so no request is built when the app is absent.
        if (!api.isWXAppInstalled) {
            ToastUtils.show(context, "未安装微信")
            return
        }
        val imageObject = WXImageObject(bitmap)
        val msg = WXMediaMessage(imageObject).apply {
            // thumbData holds the JPEG preview bytes from createThumbnailBytes.
            thumbData = createThumbnailBytes(bitmap)
        }
        val req = SendMessageToWX.Req().apply {
            // The timestamp makes each transaction id distinct to the millisecond.
            transaction = "family_invite_${System.currentTimeMillis()}"
            message = msg
            // WXSceneSession sends the image to a chat session.
            scene = SendMessageToWX.Req.WXSceneSession
        }
        // A false return from sendReq is reported with a toast; no later share result is handled
        // here.
        val sent = api.sendReq(req)
        if (!sent) {
            ToastUtils.show(context, "分享失败，请稍后重试")
        }
    }

    /** 保存分享卡片到本地 */
    fun saveToLocal(context: Context, bitmap: Bitmap) {
        ImageSaver.saveImage(context, bitmap, "family_invite_${System.currentTimeMillis()}")
    }

    /**
     * 保存分享卡片到系统相册（Pictures），不弹提示；在 IO 线程调用，由调用方按结果提示。
     */
    fun saveBitmapToGallery(context: Context, bitmap: Bitmap): Result<Uri> = runCatching {
        // Uses the same timestamp naming as saveToLocal, with a .jpg suffix to match the JPEG
        // encoding below.
        val fileName = "family_invite_${System.currentTimeMillis()}.jpg"
        // From Android 10 on, the image is inserted through MediaStore into Pictures via
        // RELATIVE_PATH. Earlier versions write the file straight into the public Pictures
        // directory.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val values = ContentValues().apply {
                put(MediaStore.Images.Media.DISPLAY_NAME, fileName)
                put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
                put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)
            }
            val resolver = context.contentResolver
            val uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
                ?: error("MediaStore insert failed")
            val out = resolver.openOutputStream(uri) ?: error("No output stream for $uri")
            // check turns a false return from compress into an exception. runCatching then turns
            // it into a failed Result, just as it does for the error calls above.
            out.use { check(bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it)) { "JPEG encoding failed" } }
            uri
        } else {
            val dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
            dir.mkdirs()
            val file = File(dir, fileName)
            FileOutputStream(file).use { check(bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it)) { "JPEG encoding failed" } }
            val uri = Uri.fromFile(file)
            // The scan broadcast lets gallery apps index the file written directly on pre-Q
            // devices.
            context.sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri))
            uri
        }
    }

    /**
     * Fills the card's greeting and description TextViews. The view must come from the share card
     * layout, otherwise findViewById returns null and the assignment throws.
     */
    fun bindShareCard(view: View, member: DeviceMemberItem) {
        view.findViewById<TextView>(R.id.tv_share_greeting).text = buildShareGreeting()
        view.findViewById<TextView>(R.id.tv_share_desc).text = buildShareDescription(member.phone)
    }

    /** 阻塞等待二维码生成完成 */
    private fun createQrBitmapSync(context: Context): Bitmap? {
        // The latch turns the asynchronous generator callback into a return value: await blocks
        // until countDown runs, which happens on both success and failure.
        val latch = CountDownLatch(1)
        var qrBitmap: Bitmap? = null
        QRBitmapCreator(downloadUrl(), QR_SIZE_PX, QR_SIZE_PX) { bitmap, success ->
            qrBitmap = if (success && bitmap != null) overlayLogo(context, bitmap) else null
            latch.countDown()
        }.execute()
        latch.await()
        return qrBitmap
    }

    private fun renderViewToBitmap(view: View): Bitmap {
        // The width is fixed at exactly 320 dp and the height is unspecified, so the card is as
        // tall as its content needs. layout then places it at the origin before drawing.
        val widthSpec = View.MeasureSpec.makeMeasureSpec(AppUtils.dp2px(view.context, 320f), View.MeasureSpec.EXACTLY)
        val heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        view.measure(widthSpec, heightSpec)
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
        val bitmap = Bitmap.createBitmap(view.measuredWidth, view.measuredHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        view.draw(canvas)
        return bitmap
    }

    private fun createThumbnailBytes(source: Bitmap): ByteArray {
        // Integer math keeps the aspect ratio: a 640 x 1000 card gives 1000 * 150 / 640 = 234, so
        // the thumbnail is 150 x 234. coerceAtLeast keeps a very wide source from producing a
        // height of 0.
        val thumb = Bitmap.createScaledBitmap(
            source,
            THUMB_SIZE_PX,
            (source.height * THUMB_SIZE_PX / source.width).coerceAtLeast(1),
            true
        )
        return ByteArrayOutputStream().use { out ->
            thumb.compress(Bitmap.CompressFormat.JPEG, 80, out)
            // createScaledBitmap can return the source itself when the sizes already match, so
            // only a separate thumbnail is recycled. This happens after compressing and before the
            // bytes are read.
            if (thumb != source) thumb.recycle()
            out.toByteArray()
        }
    }
}
