/*
 * Checks the reminders switch on PrivacySettingsActivity against the user's reminders value in
 * FakeServer, and that the privacy row passes the policy URL on. In this test a backend value of 2
 * shows the switch off. One click stores 1, a second click stores 2 again, and a reopened screen
 * reads that 2 back. Settings is opened here with no device extra.
 */
package com.brisalor.robot.ui.privacy

import android.content.Intent
import com.brisalor.robot.AppHost
import com.brisalor.robot.server.FakeServer
import com.brisalor.robot.ui.login.HYUserManager
import com.brisalor.robot.ui.mine.activity.MineFixture
import com.brisalor.robot.ui.mine.activity.SettingsActivity
import com.brisalor.robot.ui.mine.activity.await
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PrivacySettingsActivityTest {
    private val host = AppHost()

    @After
    fun logout() = HYUserManager.logout()

    private fun openPrivacy(): PrivacySettingsActivity {
        val settings = host.start(Intent(host.app, SettingsActivity::class.java)) as SettingsActivity
        settings.mBinding!!.rowPrivacyPolicy.root.performClick()
        return host.next() as PrivacySettingsActivity
    }

    @Test
    fun theRemindersSwitchIsSavedAndReadBack() {
        MineFixture.signIn()
        FakeServer.backend.users.getValue(MineFixture.PHONE).reminders = 2
        val first = openPrivacy()
        val switch = first.mBinding!!.switchPersonalized
        // Value 2 is read as "off".
        host.await { !switch.isChecked() }
        // Each click is checked on the backend rather than on the switch, because the value is
        // saved asynchronously.
        switch.performClick()
        host.await { FakeServer.backend.users.getValue(MineFixture.PHONE).reminders == 1 }
        switch.performClick()
        host.await { FakeServer.backend.users.getValue(MineFixture.PHONE).reminders == 2 }
        first.finish()
        val again = openPrivacy()
        host.await { !again.mBinding!!.switchPersonalized.isChecked() } // the switch starts on until the server answers
        again.mBinding!!.rowUserPrivacy.performClick()
        // The policy page gets its address under the "url" extra.
        assertEquals("https://robot-vendor.example/privacy-policy/", shadowOf(host.app).nextStartedActivity.getStringExtra("url"))
    }
}
