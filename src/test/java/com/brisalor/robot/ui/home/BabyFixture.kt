/*
 * Shared fixtures for the home and health tests: a signed-in user with a bound baby and robot,
 * photo uploads through the app's own upload path, a main-looper wait helper, and a counter of
 * successful HTTP answers. All of them go through FakeServer and the app's own RemoteDataSource
 * and upload code.
 */
package com.brisalor.robot.ui.home

import com.brisalor.robot.await
import com.brisalor.robot.signIn
import android.graphics.Bitmap
import android.os.Looper
import com.brisalor.robot.AppHost
import com.brisalor.robot.QiNuoApplication
import com.brisalor.robot.data.RemoteDataSource
import com.brisalor.robot.entity.BabyItem
import com.brisalor.robot.entity.UploadImg
import com.brisalor.robot.server.FakeServer
import com.brisalor.robot.utils.upload.uploadImageToOSS
import com.google.gson.Gson
import kotlinx.coroutines.runBlocking
import okhttp3.RequestBody.Companion.toRequestBody
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import java.util.Base64
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger
import java.util.logging.Handler
import java.util.logging.LogRecord
import java.util.logging.Logger

/**
 * A logged-in user with one baby (born 2024-01-15) bound to a robot, made through the app's own
 * RemoteDataSource on the server stand-in; the baby is set as QiNuoApplication's current baby.
 */
fun userWithBaby(phone: String = "13800000008"): BabyItem = runBlocking {
    FakeServer.start()
    // Clearing the backend first gives every test a fresh set of users, babies and photos.
    FakeServer.backend.clear()
    signIn(phone)
    RemoteDataSource.bindBaby("""{"name":"豆豆","birthday":"2024-01-15","gender":1}""".toRequestBody())
    // The device serial is sent URL-safe Base64 encoded.
    RemoteDataSource.appBindDevice(Base64.getUrlEncoder().encodeToString("SN0001".toByteArray()))
    // The first baby in the list becomes the app's current baby and is returned.
    RemoteDataSource.getBabyList()!!.safeList[0].also { QiNuoApplication.instance.curBaby = it }
}

/** Stores a photo through the app's OSS upload and lists it in the album once for each of [takeAt]; its URL. */
fun uploadPhotos(babyId: Int, vararg takeAt: Long): String {
    // The upload reports its URL through a callback, and the latch holds the test until that
    // callback fires.
    val done = CountDownLatch(1)
    var url = ""
    uploadImageToOSS(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888), "p${takeAt[0]}.jpg") { url = it; done.countDown() }
    // After ten seconds without a callback the URL stays empty, and the next line turns it into
    // just .jpg.
    done.await(10, TimeUnit.SECONDS)
    // Cuts anything after the first .jpg, so a/p1.jpg?x=1 becomes a/p1.jpg.
    url = url.substringBefore(".jpg") + ".jpg"
    // One album entry per capture time, all pointing at the same stored image.
    val body = Gson().toJson(mapOf("baby_id" to babyId, "img_list" to takeAt.map { UploadImg(it, url) }))
    runBlocking { RemoteDataSource.uploadPic(body.toRequestBody()) }
    return url
}

/** Drives the main looper (and its clock by [clock]) until [ok] holds, waiting for other threads' work. */
fun AppHost.waitFor(clock: Duration = Duration.ZERO, millis: Long = 20_000, ok: () -> Boolean) {
    // A non-zero clock first advances the main looper's time, releasing delayed tasks. Then ok is
    // polled for up to millis.
    if (!clock.isZero) shadowOf(Looper.getMainLooper()).idleFor(clock)
    await(millis = millis, done = ok)
}

/** Counts the app's answered calls whose address holds [path], read off its HTTP log; close() stops it. */
class Answers(private val path: String) : Handler() {
    private val count = AtomicInteger()
    /**
     * Registers on construction, so only answers logged after this Answers is created are counted.
     */
    private val log = Logger.getLogger("okhttp3.OkHttpClient").also { it.addHandler(this) }
    fun get() = count.get()
    /**
     * Counts log lines for 200 responses whose text contains the path.
     */
    override fun publish(r: LogRecord) { if (r.message.startsWith("<-- 200") && path in r.message) count.incrementAndGet() }
    override fun flush() {}
    override fun close() = log.removeHandler(this)
}

/**
 * Milliseconds in a day: 24 × 60 × 60 × 1000.
 */
const val DAY = 86_400_000L
