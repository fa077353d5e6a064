/*
 * Checks how the data layer acts on two kinds of error code from FakeServer. In the first test the
 * user signs in and the backend is then cleared, so the next authenticated call fails. The test
 * then expects the user logged out and the login screen requested over a cleared task. In the
 * second test an invalid phone number makes the server's own message show as a toast.
 */
package com.brisalor.robot.net

import android.content.Intent
import android.widget.TextView
import com.brisalor.robot.AppHost
import com.brisalor.robot.R
import com.brisalor.robot.data.RemoteDataSource
import com.brisalor.robot.signIn
import com.brisalor.robot.server.FakeServer
import com.brisalor.robot.ui.login.HYUserManager
import com.brisalor.robot.ui.login.activity.OneKeyActivity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The codes of the stand-in's answers that the data layer acts on. */
@RunWith(RobolectricTestRunner::class)
class ApiResponseCodeHandlerTest {
    private lateinit var host: AppHost

    @Before
    fun start() {
        FakeServer.start()
        host = AppHost()
    }

    @After
    fun end() = HYUserManager.logout()

    @Test
    fun badTokenLogsOutAndOpensLogin() {
        signIn("13800000021")
        FakeServer.backend.clear() // the server no longer knows the token: 1002
        // The failed call yields null to its caller rather than throwing.
        assertNull(runBlocking { RemoteDataSource.getProfile() })
        // The checks follow idle, so anything the data layer posted to the main looper has already
        // run.
        host.idle()
        assertFalse(HYUserManager.isLoggedIn())
        val intent = shadowOf(host.app).nextStartedActivity
        assertEquals(OneKeyActivity::class.java.name, intent.component!!.className)
        // CLEAR_TASK means the login screen replaces the whole task rather than stacking on it.
        assertTrue(intent.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
    }

    @Test
    fun messageCodeShowsServerMessage() {
        assertFalse(runBlocking { RemoteDataSource.sendSmsCode("12345") }) // 3001
        host.idle()
        // The toast uses a custom view, so its text is read from toast_text.
        assertEquals("手机号格式不正确", ShadowToast.getLatestToast().view!!.findViewById<TextView>(R.id.toast_text).text)
    }
}
