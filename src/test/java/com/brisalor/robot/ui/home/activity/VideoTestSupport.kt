/*
 * Shared setup for the video tests. signInWithRobot prepares a signed-in user with a baby and a
 * robot bound on FakeServer, and ends by calling phoneOnline, so every test starts online.
 * phoneOnline switches the emulated network and, when going online, restarts NetworkMonitor. The
 * VideoActivity extensions find the live fragment and remove it so that process-wide listeners
 * stop reaching it.
 */
package com.brisalor.robot.ui.home.activity

import android.content.Intent
import android.net.ConnectivityManager
import android.os.Looper
import android.net.NetworkCapabilities.NET_CAPABILITY_INTERNET
import android.net.NetworkCapabilities.NET_CAPABILITY_VALIDATED
import android.util.Base64
import android.widget.TextView
import androidx.startup.InitializationProvider
import com.brisalor.robot.AppHost
import com.brisalor.robot.R
import com.brisalor.robot.signIn
import com.brisalor.robot.data.RemoteDataSource
import com.brisalor.robot.net.NetworkMonitor
import com.brisalor.robot.server.Device
import com.brisalor.robot.server.FakeServer
import com.brisalor.robot.ui.home.fragment.VideoFragment
import com.brisalor.robot.ui.login.HYUserManager
import com.brisalor.robot.ws.WsManager
import java.time.Duration
import kotlinx.coroutines.runBlocking
import okhttp3.RequestBody.Companion.toRequestBody
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowToast

/** A stored user with a baby and the robot [sn] bound through the app's RemoteDataSource; returns the robot's state on the stand-in. */
internal fun signInWithRobot(phone: String, sn: String): Device = runBlocking {
    // The phone starts the app's providers (androidx.startup: ProcessLifecycleOwner) before any screen.
    Robolectric.setupContentProvider(InitializationProvider::class.java)
    FakeServer.start()
    // Empties the backend so devices and photos from earlier tests don't count in this one's
    // assertions.
    FakeServer.backend.clear()
    signIn(phone)
    RemoteDataSource.bindBaby("""{"name":"宝宝","gender":1,"birthday":"2025-01-01"}""".toRequestBody())
    // The serial is sent as URL-safe Base64 with no line breaks.
    RemoteDataSource.appBindDevice(Base64.encodeToString(sn.toByteArray(), Base64.URL_SAFE or Base64.NO_WRAP))
    // Reloads the profile into HYUserManager so the stored user includes the new baby and robot;
    // !! fails the setup if the profile comes back null.
    HYUserManager.updateUser(RemoteDataSource.getProfile()!!)
    phoneOnline()
    // getValue throws if the binding did not register the robot under sn.
    FakeServer.backend.devices.getValue(sn)
}

/**
 * Puts the phone on a validated network, as NetworkMonitor checks it, or takes it off (NetworkMonitor
 * confirms a loss after a delay). NetworkMonitor registers once per process, while Robolectric resets the
 * connectivity service after every test, so going online starts it again.
 */
internal fun phoneOnline(online: Boolean = true) {
    val app = RuntimeEnvironment.getApplication()
    val cm = app.getSystemService(ConnectivityManager::class.java)
    val caps = ShadowNetworkCapabilities.newInstance()
    // Going offline leaves the capabilities empty, so the network is neither internet-capable nor
    // validated.
    if (online) listOf(NET_CAPABILITY_INTERNET, NET_CAPABILITY_VALIDATED).forEach { shadowOf(caps).addCapability(it) }
    shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
    if (online) {
        // Resets NetworkMonitor's private static started flag through reflection, where the null
        // receiver is for a static field. start then registers again with the connectivity service
        // that Robolectric reset.
        NetworkMonitor::class.java.getDeclaredField("started").apply { isAccessible = true }.setBoolean(null, false)
        NetworkMonitor.start(app)
    } else {
        // One second of main-looper time lets NetworkMonitor's delayed confirmation of the loss
        // run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }
}

/**
 * Reads the toast's custom layout; returns null when no toast has been shown or the toast has no
 * toast_text view.
 */
internal fun lastToast(): String? = ShadowToast.getLatestToast()?.view?.findViewById<TextView>(R.id.toast_text)?.text?.toString()

/** VideoActivity as a push opens it for the robot [sn]. */
internal fun AppHost.openVideo(sn: String) = start(Intent(app, VideoActivity::class.java).putExtra(VideoActivity.EXTRA_DEV_SN, sn)) as VideoActivity

internal fun VideoActivity.live() = supportFragmentManager.findFragmentByTag("tag_video") as VideoFragment

/** Leaves the live video, so the process-wide WebSocket, network and lifecycle no longer reach it. */
internal fun VideoActivity.leave() {
    // commitNowAllowingStateLoss removes the fragment at once, even if the activity has already
    // saved its state.
    supportFragmentManager.beginTransaction().remove(live()).commitNowAllowingStateLoss()
    WsManager.disconnect()
}
