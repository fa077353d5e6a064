/*
 * Checks where the launcher screen leads, depending on whether a user is stored. Each test starts
 * FakeServer and a new AppHost, and logs out afterwards so no user carries over. The second test
 * signs in and then restarts before launching, so the splash sees the user read back from storage.
 */
package com.brisalor.robot

import com.brisalor.robot.server.FakeServer
import com.brisalor.robot.ui.chat.activity.ChatHomeActivity
import com.brisalor.robot.ui.login.HYUserManager
import com.brisalor.robot.ui.login.activity.OneKeyActivity
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The start: the README's start command runs these; each prints the screens it lands on. */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    private lateinit var host: AppHost

    @Before
    fun startServer() {
        FakeServer.start()
        host = AppHost()
    }

    @After
    fun forgetUser() = HYUserManager.logout()

    @Test
    fun withoutStoredUserSplashOpensLogin() {
        assertTrue(host.app is QiNuoApplication)
        assertTrue(host.launch() is SplashActivity)
        host.until(OneKeyActivity::class.java)
    }

    @Test
    fun withStoredUserSplashOpensChatHome() {
        val phone = "13800000001"
        signIn(phone)
        // Without the restart, the user would still be in memory and storage would not be tested.
        host.restart()
        assertTrue(host.launch() is SplashActivity)
        host.until(ChatHomeActivity::class.java)
    }
}
