/*
 * Drives the app inside a Robolectric test. launch finds the single launcher activity, and start
 * builds any activity through its full setup, prints its name and runs the main looper. next and
 * until read the queue of intents the shadow application records when the app starts an activity,
 * so every screen the app asks for is started by this host. idle, await and until mix looper runs
 * with real-time waits, so results from background threads can be posted.
 */
package com.brisalor.robot

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.brisalor.robot.data.RemoteDataSource
import com.brisalor.robot.server.FakeServer
import com.brisalor.robot.ui.login.HYUserManager
import kotlinx.coroutines.runBlocking
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The app's host on this machine (Robolectric): it launches the manifest's MAIN/LAUNCHER activity
 * from its launcher intent, as a phone does, and then starts each screen the app asks for,
 * printing every screen it lands on.
 */
class AppHost(private val print: (String) -> Unit = { println("screen: $it") }) {

    // The application Robolectric created for this test from the manifest.
    val app = RuntimeEnvironment.getApplication()

    fun launch(): Activity {
        val intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        // single() fails the test when the manifest has no launcher activity or more than one.
        val launcher = app.packageManager.queryIntentActivities(intent, 0).single().activityInfo
        // Naming the class lets start skip resolving the intent again.
        return start(intent.setClassName(app, launcher.name))
    }

    fun start(intent: Intent): Activity {
        // An intent naming only an action goes, as on a phone, to the activity that answers it.
        val name = intent.component?.className
            ?: app.packageManager.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY)!!.activityInfo.name
        // asSubclass throws when the named class is not an Activity.
        val type = Class.forName(name).asSubclass(Activity::class.java)
        // setup() takes the activity through create, start, postCreate, resume and visible before
        // returning it.
        val activity = Robolectric.buildActivity(type, intent).setup().get()
        print(type.simpleName)
        // Runs work the screen posted during setup, so callers see its first state.
        idle()
        return activity
    }

    /** Runs what is due on the main thread, waiting up to [millis] for work of other threads. */
    fun idle(millis: Long = 0) {
        // With millis 0 the loop runs once: one idle and no sleep. With millis 50 it idles about
        // every 10 ms for roughly 50 ms.
        val end = System.currentTimeMillis() + millis
        do {
            shadowOf(Looper.getMainLooper()).idle()
            // The real sleep gives other threads time to post results to the main looper.
            if (millis > 0) Thread.sleep(10)
        } while (System.currentTimeMillis() < end)
    }

    /** The next screen the app asked for, started; null when it asked for none. */
    fun next(): Activity? = shadowOf(app).nextStartedActivity?.let { start(it) }

    /** Follows the screens the app asks for until [type] is reached, waiting for network answers. */
    fun <T : Activity> until(type: Class<T>, millis: Long = 20_000): T {
        val end = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < end) {
            val screen = next()
            if (type.isInstance(screen)) return type.cast(screen)!!
            // A screen other than type is started and passed over at once; the host waits only
            // when nothing is queued.
            if (screen == null) idle(50)
        }
        throw AssertionError("never reached ${type.simpleName}")
    }
}

/** Logs [phone] in through the app's own RemoteDataSource against the server stand-in. */
fun signIn(phone: String) = runBlocking {
    // The code is requested first so the backend holds one for the phone; !! fails if it holds
    // none.
    RemoteDataSource.sendSmsCode(phone)
    HYUserManager.login(RemoteDataSource.smsLogin(phone, FakeServer.backend.smsCode(phone)!!))
}

/** A new process: the user in memory is gone, and the application's init reads the stored one. */
fun AppHost.restart() {
    // Clears the static user field by reflection before init, so init must read the user back from
    // storage.
    HYUserManager::class.java.getDeclaredField("mHYUserInfo").apply { isAccessible = true }.set(null, null)
    HYUserManager.init(app)
}

/** Drives the main looper until [done] holds, failing with [what] after [millis]. */
fun AppHost.await(what: String = "condition", millis: Long = 20_000, done: () -> Boolean) {
    val end = System.currentTimeMillis() + millis
    // done is checked before each pass, so a condition that already holds returns without running
    // the looper.
    while (!done()) {
        if (System.currentTimeMillis() > end) throw AssertionError("timed out: $what")
        idle(10)
    }
}

/** The texts and hints shown on this screen that hold a word in Latin letters, once [allowed] is taken out. */
fun Activity.latinTexts(vararg allowed: String): List<String> {
    // Hidden views and their subtrees are skipped; an empty TextView gives its hint, and views of
    // other kinds give nothing.
    fun walk(v: View): List<CharSequence> = when {
        !v.isShown -> emptyList()
        v is TextView -> listOf(v.text.ifEmpty { v.hint ?: "" })
        v is ViewGroup -> (0 until v.childCount).flatMap { walk(v.getChildAt(it)) }
        else -> emptyList()
    }
    return walk(window.decorView).map { it.toString() }
        .filter { t -> Regex("[A-Za-z]{2,}").containsMatchIn(allowed.fold(t) { s, a -> s.replace(a, "") }) }
}
