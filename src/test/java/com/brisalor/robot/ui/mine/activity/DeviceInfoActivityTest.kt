/*
 * Tests the robot detail screen reached from the robot card on MineActivity. setUp signs in with
 * MineFixture, marks the robot offline, taps the card and waits for the device details. It then
 * makes the screen's baby the application's current baby. Both tests unbind through the
 * confirmation dialog: one expects the robot to be removed and the screen closed, the other
 * expects a refusal toast with the screen kept.
 */
package com.brisalor.robot.ui.mine.activity

import android.content.Intent
import com.brisalor.robot.AppHost
import com.brisalor.robot.QiNuoApplication
import com.brisalor.robot.R
import com.brisalor.robot.server.FakeServer
import com.brisalor.robot.ui.login.HYUserManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class DeviceInfoActivityTest {
    private val host = AppHost()
    private lateinit var info: DeviceInfoActivity

    @Before
    fun openFromTheRobotCard() {
        MineFixture.signIn()
        // Offline, the screen shows the offline label where the Wi-Fi strength would go.
        FakeServer.backend.devices.getValue(MineFixture.SN).online = false
        val mine = host.start(Intent(host.app, MineActivity::class.java)) as MineActivity
        // The card is tapped only once the robot status has been filled in.
        host.await { mine.mBinding!!.tvRobotStatus.text.isNotEmpty() }
        mine.mBinding!!.rlRobotCard.performClick()
        info = host.next() as DeviceInfoActivity
        host.await { info.mBinding!!.tvDevType.text.isNotEmpty() }
        // curBaby is set to the screen's baby so that the unbind's clearing of its serial can be
        // checked.
        QiNuoApplication.instance.curBaby = info.mBabyInfo
    }

    @After
    fun logout() = HYUserManager.logout()

    private fun unbind() {
        info.mBinding!!.tvUnbind.performClick()
        // The dialog's positive button confirms the unbind.
        ShadowDialog.getLatestDialog().findViewById<android.view.View>(R.id.btnPositive).performClick()
    }

    @Test
    fun showsTheRobotAndUnbindsIt() {
        info.mBinding!!.apply {
            assertEquals("客厅机器人", tvDevName.text.toString())
            assertEquals("已离线", tvDevWifiStrength.text.toString())
            assertEquals("80%", tvDevBattery.text.toString())
        }
        unbind()
        host.await { info.isFinishing }
        assertEquals("智能体已解绑", toastText())
        assertTrue(FakeServer.backend.devices.isEmpty())
        assertEquals("", QiNuoApplication.instance.curBaby!!.deviceSN)
    }

    @Test
    fun aRefusedUnbindKeepsTheScreen() {
        // With no devices on the backend, the server refuses the unbind.
        FakeServer.backend.devices.clear()
        unbind()
        host.await { toastText() == "设备不存在或无权限" }
        assertFalse(info.isFinishing)
    }
}
