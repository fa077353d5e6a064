/*
 * Covers ChatHomeActivity's work with the services around it. This includes JPush pass-through
 * messages that open or fill the home page, and the music card that lists sound files from storage
 * and has the robot play one. It also covers a family invite, the bind banner and baby form for
 * users without a robot or baby, and forced and optional app updates. Each test signs a user in
 * and builds state through RemoteDataSource and the ChatHomeTest helpers before launching the
 * page. Teardown clears any published release, idles the looper and logs out.
 */
package com.brisalor.robot.ui.chat

import android.app.DownloadManager
import android.content.Context
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.jpush.android.api.CustomMessage
import cn.jpush.android.service.JPushMessageReceiver
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.brisalor.robot.AppHost
import com.brisalor.robot.QiNuoApplication
import com.brisalor.robot.R
import com.brisalor.robot.data.RemoteDataSource
import com.brisalor.robot.server.FakeServer
import com.brisalor.robot.ui.add.activity.AddDeviceGlideOneActivity
import com.brisalor.robot.ui.add.activity.BindBabyInfoActivity
import com.brisalor.robot.ui.chat.activity.ChatHomeActivity
import com.brisalor.robot.ui.chat.adapter.ChatMultiAdapter
import com.brisalor.robot.ui.login.HYUserManager
import com.brisalor.robot.utils.upload.createOSSClient
import com.brisalor.robot.view.MusicSelectBottomSheet
import kotlinx.coroutines.runBlocking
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

@RunWith(RobolectricTestRunner::class)
class ChatHomeServiceTest {
    private val host by lazy { AppHost() }

    @Before
    fun start() {
        FakeServer.start()
    }

    @After
    fun logout() {
        // A published release stays on the server, so it is cleared here or the next test would
        // meet the update dialog.
        FakeServer.backend.appRelease = null
        host.idle(300)
        HYUserManager.logout()
    }

    /** JPush hands the app a pass-through message; the screen it opens is started. */
    private fun push(extra: String): ChatHomeActivity? {
        JPushMessageReceiver.deliverMessage(host.app, CustomMessage("", extra))
        host.idle()
        return host.next() as ChatHomeActivity?
    }

    @Test
    fun musicCardListsSoothingMusicAndPlaysItOnTheRobot() {
        login()
        addBaby()
        val a = push("""{"type":"cardMessage","params":{"card_type":6,"session_id":"p1","markdown":"宝宝有点烦躁","actions":[{"title":"播放安抚音乐"}]}}""")!!
        waitFor { a.mBinding!!.recyclerView.withText("播放安抚音乐") != null }
        a.mBinding!!.recyclerView.withText("播放安抚音乐")!!.performClick()
        // Storage has no music yet, so the first tap ends in the list-failed toast.
        waitFor { toastText() == "获取安抚音乐列表失败" }

        // One 16-byte object under music/ is enough for the sheet to list one row, titled by its
        // file name without the extension.
        createOSSClient().putObject(PutObjectRequest(FakeServer.BUCKET, "music/摇篮曲.mp3", ByteArray(16)))
        a.mBinding!!.recyclerView.withText("播放安抚音乐")!!.performClick()
        waitFor { a.supportFragmentManager.findFragmentByTag(MusicSelectBottomSheet.TAG)?.view?.findViewById<RecyclerView>(R.id.rvMusic)?.childCount == 1 }
        val sheet = a.supportFragmentManager.findFragmentByTag(MusicSelectBottomSheet.TAG)!!.requireView()
        val row = sheet.findViewById<RecyclerView>(R.id.rvMusic).getChildAt(0)
        assertEquals("摇篮曲", row.findViewById<TextView>(R.id.tvTitle).text.toString())
        sheet.findViewById<View>(R.id.btnPlay).performClick()
        // Play with no row chosen is refused before anything is sent.
        waitFor { toastText() == "请先选择一首音乐" }
        row.performClick()
        sheet.findViewById<View>(R.id.btnPlay).performClick()
        waitFor { toastText() == "已发送安抚音乐" }
        // FakeServer.start() returns the server's base address, so the robot must be playing the
        // stored object's full URL.
        assertEquals(listOf(FakeServer.start() + "/music/摇篮曲.mp3"), FakeServer.backend.devices.getValue(a.mDevId!!).playing)
    }

    @Test
    fun pushedKnowledgeIsShownInTheChat() {
        login()
        addBaby()
        // A message with no type opens nothing.
        assertNull(push("""{"params":{"content":"没有类型"}}"""))
        val a = push("""{"type":"knowledge","params":{"content":"宝宝今天睡得很好"}}""")!!
        waitFor { a.types().firstOrNull() == ChatMultiAdapter.TYPE_SYSTEM }
        assertTrue(a.shown().first().contains("宝宝今天睡得很好"))
    }

    @Test
    fun familyInviteAcceptedSharesTheBaby() {
        val admin = newPhone()
        val invitee = newPhone()
        login(admin)
        addBaby()
        // addBaby's default gives the admin's baby the robot "SN" plus the admin's number; the
        // invitee is asked in with role 2.
        runBlocking { RemoteDataSource.inviteDeviceMember(invitee, 2, "奶奶", null) }
        login(invitee)
        val a = host.launch().let { host.until(ChatHomeActivity::class.java) }
        waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog()
        // The invite title names the admin by the last four digits of the admin's phone number.
        assertEquals("用户${admin.takeLast(4)}邀请您成为家庭成员", dialog.findViewById<TextView>(R.id.tvTitle).text.toString())
        dialog.findViewById<View>(R.id.btnAgree).performClick()
        waitFor { a.types().contains(ChatMultiAdapter.TYPE_SUGGEST) }
        // Once the invitee agrees, the current baby is the admin's, bound to the admin's robot.
        assertEquals("SN$admin", QiNuoApplication.instance.curBaby?.deviceSN)
        assertEquals(View.VISIBLE, a.mBinding!!.rlGlideContent.visibility)
    }

    @Test
    fun babyWithoutRobotShowsBindBanner() {
        login()
        // sn = null binds the baby without a robot, which is what brings up the bind banner.
        addBaby(sn = null)
        val a = host.home()
        assertEquals("小宝", QiNuoApplication.instance.curBaby?.name)
        assertEquals(View.VISIBLE, a.mBinding!!.rlGlideBindDev.visibility)
        assertEquals(View.GONE, a.mBinding!!.rlGlideContent.visibility)
        a.mBinding!!.rlGlideBindDev.performClick()
        assertEquals(AddDeviceGlideOneActivity::class.java.name, shadowOf(a).nextStartedActivity.component?.className)
    }

    @Test
    fun noBabyOpensBindBabyInfo() {
        login()
        val a = host.launch().let { host.until(ChatHomeActivity::class.java) }
        // With no baby, the home page starts BindBabyInfoActivity for a result.
        waitFor { shadowOf(a).nextStartedActivityForResult?.intent?.component?.className == BindBabyInfoActivity::class.java.name }
    }

    @Test
    fun forcedUpdateBlocksHomeAndDownloadsTheApk() {
        login()
        addBaby()
        val apk = FakeServer.start() + "/app/robot-1.0.17.apk"
        // 3 × 1024 × 1024 bytes is what the dialog must show as 3MB.
        FakeServer.backend.publishApp(17, "1.0.17", apk, forced = true, size = 3 * 1024 * 1024)
        val dm = host.app.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        dm.enqueue(DownloadManager.Request(Uri.parse("http://other/"))) // the shadow numbers from 0; the system from 1
        val a = host.launch().let { host.until(ChatHomeActivity::class.java) }
        waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals("发现新版本 1.0.17", dialog.findViewById<TextView>(R.id.tvTitle).text.toString())
        assertEquals("更新包大小:3MB", dialog.findViewById<TextView>(R.id.tvApkSize).text.toString())
        dialog.findViewById<View>(R.id.btnUpdate).performClick()
        // The enqueue above took the first id, so the app's download is the one at 1.
        val request = shadowOf(dm).getRequest(1)
        assertEquals(Uri.parse(apk), shadowOf(request).uri)
        assertEquals("APP更新", shadowOf(request).title.toString())
        assertEquals(View.VISIBLE, dialog.findViewById<View>(R.id.progressGroup).visibility)
        assertEquals("下载中", dialog.findViewById<TextView>(R.id.btnUpdate).text.toString())
        // While the forced update is pending, the home list stays empty.
        assertTrue("home data waits", a.types().isEmpty())
    }

    @Test
    fun optionalUpdateLetsHomeLoad() {
        login()
        addBaby()
        FakeServer.backend.publishApp(17, "1.0.17", FakeServer.start() + "/app/robot.apk", forced = false)
        host.home()
        // With an optional update the home page loads and no dialog with an update button is
        // shown.
        assertTrue(ShadowDialog.getShownDialogs().none { it.findViewById<View>(R.id.btnUpdate) != null })
    }
}
