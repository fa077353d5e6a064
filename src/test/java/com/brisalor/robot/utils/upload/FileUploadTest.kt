package com.brisalor.robot.utils.upload

import android.graphics.Bitmap
import android.graphics.Color
import com.brisalor.robot.AppHost
import com.brisalor.robot.data.signIn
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

    @Test
    fun bitmapUploadsAndSignedUrlServesItBack() {
        FakeServer.start()
        FakeServer.backend.clear()
        val host = AppHost()
        signIn("13800000041")
        val bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }
        val url = CompletableFuture<String>()
        uploadImageToOSS(bitmap, "photo.jpg") { url.complete(it) }
        val signed = url.get(10, TimeUnit.SECONDS)
        val key = FakeServer.backend.storage.keys("upload/0041/").single()
        assertTrue(key.endsWith("/photo.jpg"))
        val file = File(host.app.cacheDir, "photo.jpg")
        assertTrue(runBlocking { downloadOssFile(signed, file) })
        assertArrayEquals(FakeServer.backend.storage.read(key), file.readBytes())
    }
}
