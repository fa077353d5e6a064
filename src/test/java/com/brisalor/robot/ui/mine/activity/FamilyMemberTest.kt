/*
 * Drives the family-member screens of the fixture's admin through Robolectric against FakeServer's
 * backend, and checks both the rows the manage list shows and the member records the backend keeps
 * for the fixture's device. Each test starts from openManage, which reaches
 * FamilyMemberManageActivity as a user does: through Settings, then the members row, then the
 * screen that row asked for with a result. Child screens (add, invite, edit) are started from the
 * caller's pending request by answer and finished inside its lambda, and their result is fed back,
 * so the checks after answer see the caller after that round trip. Members made directly through
 * RemoteDataSource are followed by loadMembers so the list reads them.
 */
package com.brisalor.robot.ui.mine.activity

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import com.brisalor.robot.AppHost
import com.brisalor.robot.R
import com.brisalor.robot.data.RemoteDataSource
import com.brisalor.robot.server.FakeServer
import com.brisalor.robot.ui.login.HYUserManager
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class FamilyMemberTest {
    /**
     * JUnit makes a new test instance for each test method, so each test gets its own host.
     */
    private val host = AppHost()
    /**
     * Set in openManage before every test. The tests read it as the caller for the add and edit
     * screens.
     */
    private lateinit var manage: FamilyMemberManageActivity

    @Before
    fun openManage() {
        // This must run first. It resets the backend and binds MineFixture.SN, the device Settings
        // is opened for.
        MineFixture.signIn()
        val settings = host.start(Intent(host.app, SettingsActivity::class.java).putExtra("deviceSn", MineFixture.SN)) as SettingsActivity
        // Waits until the section holding the members row is visible. SettingsActivityTest shows
        // this section hidden (8) for a user without a robot.
        host.await { settings.mBinding!!.llOtherSettings.visibility == View.VISIBLE }
        settings.mBinding!!.rowFamilyMembers.root.performClick()
        // nextStartedActivityForResult takes the request out of Settings' queue. Nothing is handed
        // back to Settings in these tests.
        manage = host.start(shadowOf(settings).nextStartedActivityForResult.intent) as FamilyMemberManageActivity
    }

    @After
    fun logout() = HYUserManager.logout()

    /**
     * This is a getter, so each read sees the current record list. signIn replaces it in every
     * test and the screens change it.
     */
    private val members get() = FakeServer.backend.devices.getValue(MineFixture.SN).members

    /**
     * Forces a measure and layout pass so that childCount and the rows match the adapter before
     * they are read. Only rows that fit in the 2000 px height are read, which is enough for the
     * lists of one or two members here.
     */
    private fun rows(): List<String> = manage.mBinding!!.rvMembers.let { rv ->
        rv.measure(0, 0); rv.layout(0, 0, 1080, 2000)
        (0 until rv.childCount).map { rv.getChildAt(it).findViewById<TextView>(R.id.tv_member_status).text.toString() }
    }

    /**
     * Clicks a view of the most recent dialog. If the id is not in that dialog, findViewById gives
     * null and performClick throws.
     */
    private fun pick(id: Int) = ShadowDialog.getLatestDialog().findViewById<View>(id).performClick()

    /**
     * Sends an invite with custody type "mum". The first test shows that this choice is stored as
     * custodyType 2.
     */
    private fun sendInvite(add: Activity, phone: String) = (add as FamilyMemberAddActivity).mBinding!!.run {
        etAccount.setText(phone)
        rowCustodyType.performClick()
        pick(R.id.tv_mum)
        btnSendInvite.performClick()
    }

    /**
     * Starts the add screen but never answers it, so the manage screen gets no result. The callers
     * then check that the add screen started nothing.
     */
    private fun openAdd(phone: String): Activity {
        manage.mBinding!!.rowAddMember.performClick()
        return host.start(shadowOf(manage).nextStartedActivityForResult.intent).also { sendInvite(it, phone) }
    }

    @Test
    fun anInvitedMemberGetsAnInvitePageAndJoinsTheList() {
        // A fresh device lists only its admin ("管理员").
        host.await { rows() == listOf("管理员") }
        manage.mBinding!!.rowAddMember.performClick()
        host.answer(manage) { add ->
            sendInvite(add, "13900000001")
            // Sending is asynchronous. The nested answer needs the add screen's request for the
            // invite page to exist first.
            host.await { shadowOf(add).peekNextStartedActivityForResult() != null }
            host.answer(add) { invite ->
                invite as FamilyMemberInviteActivity
                assertEquals("手机号：13900000001", invite.mBinding!!.tvMemberPhone.text.toString())
                // The QR code image arrives later than the page itself.
                host.await { invite.mBinding!!.imgQrCode.drawable != null }
                invite.mBinding!!.btnInviteNow.performClick()
                // Both picks use the same share dialog. A toast is not a dialog, so
                // getLatestDialog still returns this dialog after the first choice.
                pick(R.id.btn_share_wechat)
                host.await { toastText() == "未安装微信" }
                pick(R.id.btn_save_local)
                host.await { toastText() == "已保存到相册" }
                invite.finish()
            }
            // The add screen finishes with RESULT_OK only after the invite page has returned.
            assertEquals(Activity.RESULT_OK, shadowOf(add).resultCode)
        }
        // The new invitee shows as pending ("等待对方同意...").
        host.await { rows() == listOf("管理员", "等待对方同意...") }
        assertEquals(2, members.last().custodyType)
    }

    @Test
    fun anEditedRoleReadsBackAndADeletedMemberIsGone() {
        // Custody type 1, with a name. The list reads this member only after loadMembers.
        runBlocking { RemoteDataSource.inviteDeviceMember("13900000002", 1, "外婆", null) }
        manage.mViewModel.loadMembers()
        host.await { rows().size == 2 }
        // Child 0 is the admin, so child 1 is the invited member.
        manage.mBinding!!.rvMembers.getChildAt(1).performClick()
        host.answer(manage) { edit ->
            (edit as FamilyMemberEditActivity).mBinding!!.rowCustodyType.performClick()
            pick(R.id.tv_maternal_grandma)
            edit.mBinding!!.btnSave.performClick()
            host.await { edit.isFinishing }
        }
        // Picking tv_maternal_grandma stores 6 on the backend. When the edit screen is reopened
        // below, it shows type 6 as "姥姥".
        assertEquals(6, members.last().custodyType)

        // Waits until the view model has reloaded the edited member, so the row clicked next
        // carries type 6.
        host.await { manage.mViewModel.members.value!![1].custody_type == 6 }
        manage.mBinding!!.rvMembers.getChildAt(1).performClick()
        // Started without answer because only the backend record is checked after the delete.
        val edit = host.start(shadowOf(manage).nextStartedActivityForResult.intent) as FamilyMemberEditActivity
        assertEquals("姥姥", edit.mBinding!!.tvCustodyType.text.toString())
        edit.mBinding!!.btnDelete.performClick()
        pick(R.id.btnPositive)
        host.await { edit.isFinishing }
        assertNull(members.find { it.phone == "13900000002" })
    }

    @Test
    fun aShortNumberAndARepeatedInviteAreRefused() {
        // A 7-digit number is refused on the add screen. The toast is read without waiting, no
        // invite page is requested, and the backend still holds only the admin.
        val short = openAdd("1390000")
        assertEquals("请输入正确的手机号", toastText())
        assertNull(shadowOf(short).peekNextStartedActivityForResult())
        assertEquals(1, members.size)
        // Pre-invites this number so that the invite below is a repeat. Its refusal is awaited
        // because it depends on the backend.
        runBlocking { RemoteDataSource.inviteDeviceMember("13900000003", 1, null, null) }
        val again = openAdd("13900000003")
        host.await { toastText() == "该成员已在家庭中或已被邀请" }
        assertNull(shadowOf(again).peekNextStartedActivityForResult())
    }

    @Test
    fun aRefusedInviteReopensTheInvitePageWhoseDeleteRemovesIt() {
        runBlocking { RemoteDataSource.inviteDeviceMember("13900000004", 3, null, null) }
        members.last().joinFlag = 2 // the invitee refused
        // Reloads so the list reads the changed joinFlag, which it shows as "已拒绝".
        manage.mViewModel.loadMembers()
        host.await { rows() == listOf("管理员", "已拒绝") }
        // A refused member's row opens the invite page, not the edit screen.
        manage.mBinding!!.rvMembers.getChildAt(1).performClick()
        host.answer(manage) { invite ->
            (invite as FamilyMemberInviteActivity).mBinding!!.btnDeleteMember.performClick()
            pick(R.id.btnPositive)
            host.await { invite.isFinishing }
        }
        host.await { rows() == listOf("管理员") }
        assertEquals(1, members.size)
    }
}
