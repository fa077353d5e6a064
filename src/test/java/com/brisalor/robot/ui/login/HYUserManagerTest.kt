package com.brisalor.robot.ui.login

import com.brisalor.robot.signIn
import android.view.View
import com.brisalor.robot.AppHost
import com.brisalor.robot.R
import com.brisalor.robot.data.RemoteDataSource
import com.brisalor.robot.server.FakeServer
import com.brisalor.robot.ui.chat.activity.ChatHomeActivity
import com.brisalor.robot.ui.login.activity.OneKeyActivity
import com.brisalor.robot.ui.mine.activity.UserInfoActivity
import android.content.Intent
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The stored user: kept across restarts, cleared by logout and by the server's 1002. */
@RunWith(RobolectricTestRunner::class)
class HYUserManagerTest {

    private lateinit var host: AppHost

    @Before
    fun setUp() {
        FakeServer.start()
        HYUserManager.logout()
        host = AppHost()
    }

    private fun login(phone: String) = signIn(phone)

    /** A new process: the user in memory is gone, and the application's init reads the stored one. */
    private fun restart() {
        HYUserManager::class.java.getDeclaredField("mHYUserInfo").apply { isAccessible = true }.set(null, null)
        HYUserManager.init(host.app)
    }

    /** Lets a screen's first calls come back, so that none outlives the test and meets 1002 in the next. */
    private fun settle(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!done() && System.currentTimeMillis() < end) host.idle(20)
    }

    @Test
    fun storedUserSurvivesRestart() {
        login("13600000001")
        restart()
        assertEquals("13600000001", HYUserManager.getUser()?.user?.account)
        host.launch()
        val home = host.until(ChatHomeActivity::class.java)
        settle { home.mViewModel.babyList.value != null }
    }

    @Test
    fun logoutAndExpiredTokenClearTheStoredUser() {
        login("13600000002")
        val info = host.start(Intent(host.app, UserInfoActivity::class.java)) as UserInfoActivity
        settle { info.mViewModel.userInfoResult.value != null }
        info.findViewById<View>(R.id.tv_logout).performClick()
        host.until(OneKeyActivity::class.java)
        restart()
        assertFalse(HYUserManager.isLoggedIn())

        login("13600000002")
        FakeServer.backend.clear() // the server no longer knows the token: 1002
        runBlocking { RemoteDataSource.getProfile() }
        host.until(OneKeyActivity::class.java)
        restart()
        assertFalse(HYUserManager.isLoggedIn())
    }
}
