package com.brisalor.robot.utils.upload

import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import com.brisalor.robot.AppHost
import com.brisalor.robot.signIn
import com.brisalor.robot.server.FakeServer
import com.brisalor.robot.ui.login.HYUserManager
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File
import java.util.concurrent.CompletableFuture
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class FileUploadTest {
    @After
    fun end() = HYUserManager.logout()

    private fun upload(start: ((String) -> Unit) -> Unit) =
        CompletableFuture<String>().also { url -> start { url.complete(it) } }.get(10, TimeUnit.SECONDS)

    @Test
    fun bitmapAndFileUploadsAndSignedUrlsServeThemBack() {
        FakeServer.start()
        FakeServer.backend.clear()
        val host = AppHost()
        signIn("13800000041")
        val bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }
        val signed = upload { uploadImageToOSS(bitmap, "photo.jpg", it) }
        val key = FakeServer.backend.storage.keys("upload/0041/").single()
        assertTrue(key.endsWith("/photo.jpg"))
        val file = File(host.app.cacheDir, "photo.jpg")
        assertTrue(runBlocking { downloadOssFile(signed, file) })
        assertArrayEquals(FakeServer.backend.storage.read(key), file.readBytes())
        // A picked file: the app keeps its plain URL and signs it when it shows it.
        val picked = File(host.app.cacheDir, "picked.jpg").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        val plain = upload { uploadImageToOSS(Uri.fromFile(picked), "picked.jpg", it) }
        assertTrue(runBlocking { downloadOssFile(getSignedOssUrl(plain)!!, file) })
        assertArrayEquals(byteArrayOf(1, 2, 3), file.readBytes())
    }
}
