/*
 * Tests UserInfoActivity opened from MineActivity's user entry for the fixture's admin. It covers
 * editing the nickname through UserEditActivity, uploading an avatar picked from the gallery,
 * logging out and deleting the account, and checks each both on screen and in FakeServer's user
 * record. openUserInfo waits for the role text "管理员", so every test starts after the profile has
 * loaded.
 */
package com.brisalor.robot.ui.mine.activity

import android.Manifest
import android.content.Intent
import android.net.Uri
import com.brisalor.robot.AppHost
import com.brisalor.robot.R
import com.brisalor.robot.restart
import com.brisalor.robot.server.FakeServer
import com.brisalor.robot.ui.login.HYUserManager
import com.brisalor.robot.ui.login.activity.OneKeyActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File

@RunWith(RobolectricTestRunner::class)
class UserInfoActivityTest {
    private val host = AppHost()
    private lateinit var info: UserInfoActivity

    @Before
    fun openUserInfo() {
        MineFixture.signIn()
        val mine = host.start(Intent(host.app, MineActivity::class.java).putExtra("dev", MineFixture.SN))
        (mine as MineActivity).mBinding!!.imgUserInfo.performClick()
        // peekNextStartedActivityForResult leaves the request in Mine's queue.
        info = host.start(shadowOf(mine).peekNextStartedActivityForResult().intent) as UserInfoActivity
        host.await { info.mBinding!!.tvAccessRole.text.toString() == "管理员" }
    }

    @After
    fun logout() = HYUserManager.logout()

    /**
     * This is re-read on every access. It is null once the account has been deleted.
     */
    private val server get() = FakeServer.backend.users[MineFixture.PHONE]

    @Test
    fun nicknameAndAvatarAreSavedToTheProfile() {
        info.mBinding!!.rlNickName.performClick()
        host.answer(info) { (it as UserEditActivity).mBinding!!.apply { edtInfo.setText("小米爸爸"); tvOK.performClick() } }
        // Waits for both the backend record and HYUserManager's stored user to carry the new
        // nickname.
        host.await { server?.nickname == "小米爸爸" && HYUserManager.getUser()!!.user.nickname == "小米爸爸" }
        assertEquals("小米爸爸", info.mBinding!!.tvNickName.text.toString())

        // Granted before the avatar dialog opens. The gallery choice then starts the picker that
        // is checked below.
        shadowOf(host.app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        info.mBinding!!.rlAvatar.performClick()
        ShadowDialog.getLatestDialog().findViewById<android.view.View>(R.id.tv_gallery).performClick()
        // 64 bytes counting 0 to 63. Only the uploaded avatar's URL is checked, never the image.
        val photo = File(host.app.cacheDir, "me.jpg").apply { writeBytes(ByteArray(64) { it.toByte() }) }
        val pick = shadowOf(info).nextStartedActivityForResult.intent
        assertEquals(Intent.ACTION_GET_CONTENT, pick.action)
        // Hands the file's Uri back as the picker's result.
        shadowOf(info).receiveResult(pick, android.app.Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        host.await { server!!.avatarUrl.contains("user_avatar_") }

        // A newly opened Mine screen shows the saved nickname.
        val mine = host.start(Intent(host.app, MineActivity::class.java)) as MineActivity
        assertEquals("小米爸爸", mine.mBinding!!.tvUserName.text.toString())
    }

    @Test
    fun aCancelledEditKeepsTheNickname() {
        val before = info.mBinding!!.tvNickName.text.toString()
        info.mBinding!!.rlNickName.performClick()
        // The edit screen finishes without setting a result, so the caller gets RESULT_CANCELED
        // and keeps the old nickname.
        host.answer(info) { it.finish() }
        assertEquals(before, info.mBinding!!.tvNickName.text.toString())
        assertEquals(before, server!!.nickname)
    }

    @Test
    fun logoutClearsTheUserAndTheNextStartOpensLogin() {
        info.mBinding!!.tvLogout.performClick()
        assertEquals(OneKeyActivity::class.java.name, shadowOf(host.app).nextStartedActivity.component!!.className)
        assertNull(HYUserManager.getUser())
        // After a restart with no stored user, launching ends at the login screen OneKeyActivity.
        host.restart()
        host.launch()
        host.until(OneKeyActivity::class.java)
    }

    @Test
    fun deletingTheAccountRemovesItOnTheServer() {
        info.mBinding!!.tvDelete.performClick()
        // Confirms the deletion in the dialog the delete button opens.
        ShadowDialog.getLatestDialog().findViewById<android.view.View>(R.id.btnPositive).performClick()
        host.await { shadowOf(host.app).peekNextStartedActivity()?.component?.className == OneKeyActivity::class.java.name }
        assertNull(server)
        assertTrue(!HYUserManager.isLoggedIn())
    }
}
