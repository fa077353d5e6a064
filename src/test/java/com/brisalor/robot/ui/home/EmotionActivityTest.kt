/*
 * Tests the baby photo album, meaning EmotionActivity, its picture list and detail pages, and
 * MainActivity's diary tab, against FakeServer's photo and storage stores. Photos are either
 * seeded through uploadPhotos or added through the gallery path. On that path tapAdd presses the
 * add button and choose answers PictureSelector's result callback with a generated JPEG. The
 * capture time of an upload comes from the file's EXIF DateTimeOriginal, read in the system zone.
 * The tests check what the backend stored and what the screens show for today, as well as paging,
 * denied permission, a missing date and a failed upload.
 */
package com.brisalor.robot.ui.home

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Looper
import android.util.Log
import android.view.View
import android.widget.TextView
import androidx.exifinterface.media.ExifInterface
import androidx.recyclerview.widget.RecyclerView
import com.brisalor.robot.AppHost
import com.brisalor.robot.MainActivity
import com.brisalor.robot.QiNuoApplication
import com.brisalor.robot.R
import com.brisalor.robot.server.FakeServer
import com.brisalor.robot.ui.home.activity.BabyPicDetailActivity
import com.brisalor.robot.ui.home.activity.BabyPicListActivity
import com.brisalor.robot.ui.home.activity.EmotionActivity
import com.brisalor.robot.ui.login.HYUserManager
import com.luck.picture.lib.config.SelectorProviders
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.utils.DoubleUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast
import java.awt.image.BufferedImage
import java.io.File
import java.time.Duration
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import javax.imageio.ImageIO

@RunWith(RobolectricTestRunner::class)
class EmotionActivityTest {

    private val host = AppHost()
    /**
     * The add button asks for this permission, and it is granted before each pick.
     */
    private val photoPermission = arrayOf(Manifest.permission.READ_MEDIA_IMAGES)

    @After
    fun forgetUser() = HYUserManager.logout()

    @Test
    fun albumDayOpensItsPictureListAndDetailAndAGalleryPhotoIsUploadedOnItsDay() {
        val baby = userWithBaby()
        // One photo timed now, so the album shows today.
        uploadPhotos(baby.id, System.currentTimeMillis())
        val emotion = host.start(Intent(host.app, EmotionActivity::class.java))
        val fan = emotion.findViewById<View>(R.id.fanStackView)
        host.waitFor { fan.visibility == View.VISIBLE }
        assertEquals("豆豆", emotion.findViewById<TextView>(R.id.tv_baby_name).text)
        fan.performClick()
        val list = host.next() as BabyPicListActivity
        val pictures = list.findViewById<RecyclerView>(R.id.recyclerView)
        host.waitFor { pictures.childCount == 1 }
        // The list title is the day in MM月dd日 form.
        assertEquals(LocalDate.now().format(DateTimeFormatter.ofPattern("MM月dd日")), list.findViewById<TextView>(R.id.text_title).text)
        pictures.getChildAt(0).performClick()
        val detail = host.next() as BabyPicDetailActivity
        assertEquals(LocalDate.now().format(DateTimeFormatter.ofPattern("MM/dd")), detail.findViewById<TextView>(R.id.tvDate).text)

        shadowOf(host.app).grantPermissions(*photoPermission)
        pick(emotion, "2025:06:01 09:30:00")
        host.waitFor { toast() == "上传成功" }
        // The EXIF time, read in the system zone and converted to epoch millis, must equal the
        // stored takeAt.
        val taken = LocalDateTime.of(2025, 6, 1, 9, 30).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()
        assertEquals(taken, FakeServer.backend.photos.last().takeAt)
    }

    @Test
    fun aPngIsStoredAtItsOwnAddressAndAFailedUploadIsNotSent() {
        userWithBaby()
        val emotion = host.start(Intent(host.app, EmotionActivity::class.java))
        shadowOf(host.app).grantPermissions(*photoPermission)
        // Only the LocalMedia file name ends in .png; the bytes written are still JPEG.
        pick(emotion, "2025:06:01 09:30:00", "pick.png")
        host.waitFor { toast() == "上传成功" }
        // The stored URL ends with the single object key under upload/.
        assertTrue(FakeServer.backend.photos.single().url.endsWith("/" + FakeServer.backend.storage.keys("upload/").single()))

        // A wrong OSS secret makes the next upload fail with an ERROR log whose message is the
        // file name.
        System.setProperty("robot.oss.keySecret", "not-the-key")
        try {
            pick(emotion, "2025:06:02 09:30:00", "failed.jpg")
            host.waitFor { ShadowLog.getLogs().any { it.type == Log.ERROR && it.msg == "failed.jpg" } }
        } finally {
            // Runs even if the error log never appears.
            FakeServer.start()
        }
        host.idle(300)
        // After 300 ms the failed pick has still added no photo record.
        assertEquals(1, FakeServer.backend.photos.size)
    }

    @Test
    fun pictureListAndDetailOpenForABabyWithoutBirthday() {
        val baby = userWithBaby()
        uploadPhotos(baby.id, System.currentTimeMillis())
        // With a blank birthday on the current baby, the list and detail pages must still open.
        QiNuoApplication.instance.curBaby = baby.copy(birthday = "")
        val emotion = host.start(Intent(host.app, EmotionActivity::class.java))
        val fan = emotion.findViewById<View>(R.id.fanStackView)
        host.waitFor { fan.visibility == View.VISIBLE }
        fan.performClick()
        val list = host.next() as BabyPicListActivity
        val pictures = list.findViewById<RecyclerView>(R.id.recyclerView)
        host.waitFor { pictures.childCount == 1 }
        pictures.getChildAt(0).performClick()
        val detail = host.next() as BabyPicDetailActivity
        assertEquals(LocalDate.now().format(DateTimeFormatter.ofPattern("MM/dd")), detail.findViewById<TextView>(R.id.tvDate).text)
    }

    @Test
    fun diaryTabOfTheHomeShowsTodaysPhotos() {
        val baby = userWithBaby()
        uploadPhotos(baby.id, System.currentTimeMillis())
        val main = host.start(Intent(host.app, MainActivity::class.java)) as MainActivity
        main.mBinding!!.tabEmotion.performClick()
        host.idle()
        // The fragment tagged main_tab_1 holds the tab that tabEmotion shows.
        val tab = main.supportFragmentManager.findFragmentByTag("main_tab_1")!!.requireView()
        host.waitFor { tab.findViewById<View>(R.id.fanStackView).visibility == View.VISIBLE }
        // With photos for today, the add-picture row is hidden.
        assertEquals(View.GONE, tab.findViewById<View>(R.id.rl_add_pic).visibility)
    }

    @Test
    fun pictureListPagesOneDayWithoutRepeats() {
        val baby = userWithBaby()
        val midnight = LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli()
        // 51 photos one minute apart from midnight, 00:00 to 00:50, all on today.
        uploadPhotos(baby.id, *LongArray(51) { midnight + it * 60_000L })
        val emotion = host.start(Intent(host.app, EmotionActivity::class.java))
        host.waitFor { emotion.findViewById<View>(R.id.fanStackView).visibility == View.VISIBLE }
        emotion.findViewById<View>(R.id.fanStackView).performClick()
        val pictures = host.next()!!.findViewById<RecyclerView>(R.id.recyclerView)
        // The first page holds 50 photos.
        host.waitFor { pictures.adapter!!.itemCount == 50 }
        // Scrolls far past the end to trigger loading the next page.
        pictures.scrollBy(0, 1_000_000)
        host.waitFor { pictures.adapter!!.itemCount >= 51 }
        host.idle(300)
        // Exactly 51 after settling: the second page added one photo, and no page was loaded
        // twice.
        assertEquals(51, pictures.adapter!!.itemCount)
    }

    @Test
    fun deniedPermissionIsToldAndAPhotoWithoutCaptureDateIsNotListed() {
        userWithBaby()
        val emotion = host.start(Intent(host.app, EmotionActivity::class.java))
        tapAdd(emotion)
        assertEquals(photoPermission.toList(), shadowOf(emotion).lastRequestedPermission.requestedPermissions.toList())
        // Request code 100 is passed in directly, answering the request the way the system would.
        emotion.onRequestPermissionsResult(100, photoPermission, intArrayOf(PackageManager.PERMISSION_DENIED))
        assertEquals("请允许访问图片权限", toast())

        emotion.onRequestPermissionsResult(100, photoPermission, intArrayOf(PackageManager.PERMISSION_GRANTED))
        choose(null)
        // The file still reaches storage under upload/, but without a capture date no photo record
        // is created.
        host.waitFor { FakeServer.backend.storage.keys("upload/").size == 1 }
        host.idle(300)
        assertEquals(0, FakeServer.backend.photos.size)
    }

    /** Taps the add button and picks one photo. */
    private fun pick(screen: Activity, captureDate: String?, fileName: String = "pick.jpg") {
        tapAdd(screen)
        choose(captureDate, fileName)
    }

    /** PictureSelector ignores a tap within 600 ms of its last one, which a test before this one may have made. */
    private fun tapAdd(screen: Activity) {
        // Clears the library's static last-click time through reflection.
        DoubleUtils::class.java.getDeclaredField("lastClickTime").apply { isAccessible = true }.setLong(null, 0)
        // Also moves the main looper's clock one second forward.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        screen.findViewById<View>(R.id.iv_add).performClick()
    }

    /** The gallery's answer: one JPEG named [fileName], with [captureDate] as its EXIF DateTimeOriginal when given. */
    private fun choose(captureDate: String?, fileName: String = "pick.jpg") {
        // The file is always written as pick.jpg in the cache dir; fileName only names the
        // LocalMedia.
        val file = File(host.app.cacheDir, "pick.jpg")
        // A blank 16×16 RGB JPEG.
        ImageIO.write(BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB), "jpg", file)
        // The EXIF tag is written only when captureDate is not null.
        captureDate?.let { ExifInterface(file.path).apply { setAttribute(ExifInterface.TAG_DATETIME_ORIGINAL, it); saveAttributes() } }
        val media = LocalMedia().apply { path = Uri.fromFile(file).toString(); this.fileName = fileName }
        // Calls the result listener in the selector's current config directly, so no picker UI
        // runs.
        SelectorProviders.getInstance().selectorConfig.onResultCallListener.onResult(arrayListOf(media))
    }

    /**
     * Reads the text from the app's custom toast layout; null when no toast has been shown.
     */
    private fun toast() = ShadowToast.getLatestToast()?.view?.findViewById<TextView>(R.id.toast_text)?.text?.toString()
}
