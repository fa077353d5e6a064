/*
 * Opens MineActivity as the app does, by launching, reaching ChatHomeActivity and tapping its Mine
 * entry. It then checks what the screen shows for a signed-in user with or without a bound robot,
 * and which screens its cards start. openMine waits on a condition given by the caller, because
 * Mine fills in from the backend after it appears. The screens it starts are read from the
 * application's started-activity queue, and nextStartedActivity takes one entry on each call.
 */
package com.brisalor.robot.ui.mine.activity

import com.brisalor.robot.AppHost
import com.brisalor.robot.databinding.ActivityMineLayoutBinding
import com.brisalor.robot.entity.BabyItem
import com.brisalor.robot.server.FakeServer
import com.brisalor.robot.ui.add.activity.AddDeviceGlideOneActivity
import com.brisalor.robot.ui.add.activity.EditBabyInfoActivity
import com.brisalor.robot.ui.chat.activity.ChatHomeActivity
import com.brisalor.robot.ui.login.HYUserManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MineActivityTest {
    private val host = AppHost()

    @After
    fun logout() = HYUserManager.logout()

    private fun openMine(shown: (ActivityMineLayoutBinding) -> Boolean): ActivityMineLayoutBinding {
        val home = host.apply { launch() }.until(ChatHomeActivity::class.java)
        // Either condition ends the wait. The test without a robot therefore does not depend on
        // the home screen getting a device id.
        host.await { home.mDevId != null || home.isFinishing }
        home.mBinding!!.rlMine.performClick()
        val mine = host.next() as MineActivity
        return mine.mBinding!!.also { b -> host.await { shown(b) } }
    }

    @Test
    fun mineShowsUserBabyAndRobotAndOpensTheirScreens() {
        MineFixture.signIn()
        // Set before Mine opens, so the card shows the offline labels. The status line then reads
        // the battery of 80 that MineFixture stored as "离线前电量 80%".
        FakeServer.backend.devices.getValue(MineFixture.SN).online = false
        // Waits for the model "QNB002", not the record's name "客厅机器人", because this field shows
        // the model.
        val b = openMine { it.tvRobotName.text.toString() == "QNB002" }
        assertEquals(HYUserManager.getUser()!!.user.nickname, b.tvUserName.text.toString())
        // The birthday is the one MineFixture sent with bindBaby.
        assertEquals("生日：2024-01-02", b.tvBirthday.text.toString())
        assertEquals("离线", b.tvRobotOnline.text.toString())
        assertEquals("离线前电量 80%", b.tvRobotStatus.text.toString())
        b.tvEditBabyProfile.performClick()
        val edit = shadowOf(host.app).nextStartedActivity
        assertEquals(EditBabyInfoActivity::class.java.name, edit.component!!.className)
        // The baby is passed as a Parcelable BabyItem carrying the device SN.
        assertEquals(MineFixture.SN, edit.getParcelableExtra<BabyItem>("baby")!!.deviceSN)
        b.rlRobotCard.performClick()
        assertEquals(DeviceInfoActivity::class.java.name, shadowOf(host.app).nextStartedActivity.component!!.className)
        b.ivSettings.performClick()
        // Settings gets the SN under the "deviceSn" key.
        assertEquals(MineFixture.SN, shadowOf(host.app).nextStartedActivity.getStringExtra("deviceSn"))
    }

    @Test
    fun withoutRobotTheUnboundCardLeadsToAddDevice() {
        MineFixture.signIn(bind = false)
        // Visibility 0 is View.VISIBLE and 8 is View.GONE. For an unbound user only the unbound
        // card shows.
        val b = openMine { it.rlRobotUnbindCard.visibility == 0 }
        assertEquals(8, b.rlRobotCard.visibility)
        b.tvStartConnect.performClick()
        assertEquals(AddDeviceGlideOneActivity::class.java.name, shadowOf(host.app).nextStartedActivity.component!!.className)
    }
}
