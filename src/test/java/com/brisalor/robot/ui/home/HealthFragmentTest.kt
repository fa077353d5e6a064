/*
 * Drives the health tab of MainActivity. Two seeded readings must appear, then a newer heart
 * reading must replace the first within one five-second poll. After that, tapping the message tab
 * must show the fragment tagged main_tab_2. The user is signed out after each test.
 */
package com.brisalor.robot.ui.home

import android.content.Intent
import android.widget.TextView
import com.brisalor.robot.AppHost
import com.brisalor.robot.MainActivity
import com.brisalor.robot.R
import com.brisalor.robot.server.FakeServer
import com.brisalor.robot.ui.login.HYUserManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class HealthFragmentTest {

    private val host = AppHost()

    @After
    fun forgetUser() = HYUserManager.logout()

    @Test
    fun healthTabShowsTheBabyAndPollsItsReadingsEveryFiveSeconds() {
        val baby = userWithBaby()
        val now = System.currentTimeMillis()
        // Both readings are one second old when the tab first loads.
        FakeServer.backend.reportVital(baby.id, "heart", now - 1000, 120)
        FakeServer.backend.reportVital(baby.id, "oxygen", now - 1000, 97)
        val main = host.start(Intent(host.app, MainActivity::class.java))
        val heart = { main.findViewById<TextView>(R.id.tv_health_heart_num).text } // each poll binds a new row
        host.waitFor { heart() == "120" && main.findViewById<TextView>(R.id.tv_health_oxy_num).text == "97" }
        assertEquals("豆豆", main.findViewById<TextView>(R.id.tv_baby_name).text)

        FakeServer.backend.reportVital(baby.id, "heart", System.currentTimeMillis(), 131)
        // Five seconds of clock time is one poll period, enough for the new 131 to be bound.
        host.waitFor(clock = Duration.ofSeconds(5)) { heart() == "131" }

        (main as MainActivity).mBinding!!.tabMessage.performClick()
        // Runs the pending fragment transaction so that the tab's visibility can be read.
        host.idle()
        assertTrue(main.supportFragmentManager.findFragmentByTag("main_tab_2")!!.isVisible)
    }
}
