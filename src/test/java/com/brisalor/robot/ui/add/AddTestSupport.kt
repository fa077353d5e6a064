/*
 * Shared steps for the add-flow tests. loginFresh prepares FakeServer and a signed-in user. drive
 * and nextScreen step the main looper's clock with real pauses until something holds. toastText
 * reads the app's custom toast.
 */
package com.brisalor.robot.ui.add

import com.brisalor.robot.signIn
import android.app.Activity
import android.os.Looper
import android.widget.TextView
import com.brisalor.robot.AppHost
import com.brisalor.robot.R
import com.brisalor.robot.server.FakeServer
import kotlinx.coroutines.runBlocking
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** Starts the server stand-in (emptied unless [keep]) and logs [phone] in through the app's own data layer. */
fun loginFresh(phone: String, keep: Boolean = false) {
    FakeServer.start()
    // Clearing gives each test a backend with no records from earlier tests.
    if (!keep) FakeServer.backend.clear()
    runBlocking {
        signIn(phone)
    }
}

/** Text of the app's last (custom-view) toast. */
fun toastText(): String = ShadowToast.getLatestToast().view!!.findViewById<TextView>(R.id.toast_text).text.toString()

/**
 * Advances the main looper's clock in small steps with short real pauses (Nordic's BLE library
 * times its steps on a real-time Timer) until [done], failing after 20 s.
 */
fun drive(done: () -> Boolean) {
    val end = System.currentTimeMillis() + 20_000
    while (!done()) {
        check(System.currentTimeMillis() < end) { "condition never reached" }
        // Each pass moves the looper clock by 10 ms and sleeps 2 ms for real, so real-time and
        // looper-timed steps both move on.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
        Thread.sleep(2)
    }
}

/** Drives until the app asks for a screen, then starts it. */
fun AppHost.nextScreen(): Activity {
    // peek leaves the intent queued, so next() can then take it and start the screen.
    drive { shadowOf(app).peekNextStartedActivity() != null }
    return next()!!
}
