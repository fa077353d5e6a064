/*
 * Builds the state the Mine-area tests start from, and adds the shared helpers they use to drive
 * screens. signIn resets FakeServer's backend, creates the account, a baby and optionally a bound
 * robot, and refreshes HYUserManager's stored user from the resulting profile, so it must run
 * before any screen opens. await, answer and toastText are the waiting, result-passing and
 * toast-reading steps the other test files chain between clicks. phoneStorage and forgetFileRoots
 * go together: after storage is pointed at new folders, FileProvider's cached roots must be
 * dropped.
 */
package com.brisalor.robot.ui.mine.activity

import com.brisalor.robot.signIn
import android.app.Activity
import android.content.Context
import android.os.Looper
import android.widget.TextView
import androidx.core.content.FileProvider
import com.brisalor.robot.R
import com.brisalor.robot.AppHost
import com.brisalor.robot.data.RemoteDataSource
import com.brisalor.robot.server.FakeServer
import com.brisalor.robot.ui.login.HYUserManager
import kotlinx.coroutines.runBlocking
import okhttp3.RequestBody.Companion.toRequestBody
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowToast
import java.time.Duration
import java.util.Base64

/**
 * A signed-in user with a baby and a robot bound through the app's RemoteDataSource (admin on the stand-in),
 * the robot's record holding what it last reported of itself.
 */
object MineFixture {
    /**
     * Key of the user record in FakeServer.backend.users.
     */
    const val PHONE = "13800000009"
    /**
     * Key of the robot record in FakeServer.backend.devices.
     */
    const val SN = "QNB0029"

    fun signIn(bind: Boolean = true) = runBlocking {
        FakeServer.start()
        // Clear runs after start, so each test begins with an empty backend whatever earlier tests
        // left in it.
        FakeServer.backend.clear()
        signIn(PHONE)
        RemoteDataSource.bindBaby("""{"name":"小米","gender":1,"birthday":"2024-01-02"}""".toRequestBody())
        // The SN is sent as URL-safe Base64. The 7-byte "QNB0029" becomes 12 characters ending in
        // "==".
        if (bind) RemoteDataSource.appBindDevice(Base64.getUrlEncoder().encodeToString(SN.toByteArray()))
        // This runs after binding and overwrites what binding stored. With bind = false there is
        // no record, and ?. skips the step.
        FakeServer.backend.devices[SN]?.apply { name = "客厅机器人"; model = "QNB002"; battery = 80 }
        // Read last, so the stored user's profile already includes the baby and the device.
        HYUserManager.updateUser(RemoteDataSource.getProfile()!!)
    }

    /** External storage as on a phone (public folders under its root), for DownloadManager and FileProvider. */
    fun phoneStorage(app: Context) {
        // getDir creates the folder if it is missing. The same folder serves as the external root
        // and as every public directory.
        app.getDir("sdcard", 0).toPath().let { ShadowEnvironment.setExternalStorageDirectory(it); ShadowEnvironment.setExternalStoragePublicDirectory(it) }
        forgetFileRoots()
    }

    /** FileProvider keeps each authority's roots in a static map, while Robolectric gives every test new folders. */
    fun forgetFileRoots() = (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
}

/** Drives the main looper (and its clock) until [done] holds, waiting for other threads up to 20 s. */
fun AppHost.await(done: () -> Boolean) {
    val end = System.currentTimeMillis() + 20_000
    while (!done()) {
        if (System.currentTimeMillis() > end) throw AssertionError("condition not reached")
        // Each pass moves the looper's clock 100 ms and runs what is due, so a task posted 5 s
        // ahead runs after 50 passes. The sleep gives background threads time to run. The 20 s
        // limit is measured in wall-clock time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        Thread.sleep(10)
    }
}

/** Starts the screen [caller] asked for with a result, lets [act] finish it, and hands its result back. */
fun AppHost.answer(caller: Activity, act: (Activity) -> Unit) {
    // The request is taken out of the caller's queue, so each request can be answered only once.
    val request = shadowOf(caller).nextStartedActivityForResult.intent
    val screen = start(request)
    act(screen)
    // Runs the posted main-thread work, so the finished screen's result code and intent are read
    // once they are set.
    idle()
    // receiveResult delivers the result to the caller's onActivityResult, using the request code
    // of this request.
    shadowOf(caller).receiveResult(request, shadowOf(screen).resultCode, shadowOf(screen).resultIntent)
    idle()
}

/** The text of the latest toast, plain or the app's own (ToastUtils' custom_toast). */
fun toastText(): String? = ShadowToast.getTextOfLatestToast()
    ?: ShadowToast.getLatestToast()?.view?.findViewById<TextView>(R.id.toast_text)?.text?.toString()
