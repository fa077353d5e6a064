/*
 * Tests SettingsActivity reached from MineActivity's settings icon. It checks the rows to the
 * agreements, privacy and members screens, and the update flow from the version row through
 * DownloadManager to the install intent sent when the download ends. Backend state, such as the
 * published release and whether a device is bound, is set before openSettings. openSettings waits
 * for Mine to load, then for Settings' app status text. Because phoneStorage points external
 * storage at per-test folders, FileProvider's cached roots are dropped after each test along with
 * the logout.
 */
package com.brisalor.robot.ui.mine.activity

import android.app.DownloadManager
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import com.brisalor.robot.AppHost
import com.brisalor.robot.R
import com.brisalor.robot.latinTexts
import com.brisalor.robot.server.FakeServer
import com.brisalor.robot.ui.login.HYUserManager
import com.brisalor.robot.ui.privacy.PrivacyPolicyActivity
import com.brisalor.robot.ui.privacy.PrivacySettingsActivity
import com.brisalor.robot.utils.ApkDownloader
import com.brisalor.robot.utils.SpUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowDownloadManager

@RunWith(RobolectricTestRunner::class)
class SettingsActivityTest {
    private val host = AppHost()

    @After
    fun logout() {
        HYUserManager.logout()
        MineFixture.forgetFileRoots()
    }

    private fun openSettings(): SettingsActivity {
        val mine = host.start(Intent(host.app, MineActivity::class.java)) as MineActivity
        // Mine has loaded once the robot status has text (bound user) or the unbound card is
        // visible (0).
        host.await { mine.mBinding!!.tvRobotStatus.text.isNotEmpty() || mine.mBinding!!.rlRobotUnbindCard.visibility == 0 }
        mine.mBinding!!.ivSettings.performClick()
        return (host.next() as SettingsActivity).also { s -> host.await { s.mBinding!!.tvAppStatus.text.isNotEmpty() } }
    }

    /**
     * Takes the oldest activity the application has started and not yet handed out.
     */
    private fun started() = shadowOf(host.app).nextStartedActivity

    @Test
    fun opensAgreementsPrivacyAndMembersAndDownloadsAndInstallsANewerApp() {
        MineFixture.signIn()
        // Release 17 is newer than the installed 16, so it is offered. Its size of 3 shl 20 is
        // 3,145,728 bytes. start() here only supplies the base URL; signIn already started the
        // server.
        FakeServer.backend.publishApp(17, "1.1.0", "${FakeServer.start()}/apk/robot-1.1.0.apk", size = 3 shl 20)
        val s = openSettings()
        val b = s.mBinding!!
        // "1个" counts one member, the admin.
        host.await { b.rowFamilyMembers.tvItemStatus.text.toString() == "1个" }
        assertEquals(emptyList<String>(), s.latinTexts("APP"))
        b.rowUserService.root.performClick()
        // Started by hand, so the test can read the page's title and the URL loaded into its
        // WebView.
        val page = host.start(started()) as PrivacyPolicyActivity
        assertEquals("用户服务协议", page.mBinding!!.toolBar.textTitle.text.toString())
        assertEquals("https://robot-vendor.example/user-service-agreement/", shadowOf(page.mBinding!!.webView).lastLoadedUrl)
        b.rowPrivacyPolicy.root.performClick()
        assertEquals(PrivacySettingsActivity::class.java.name, started().component!!.className)
        b.rowFamilyMembers.root.performClick()
        // The members row passes the SN under "device_sn", not "deviceSn".
        assertEquals(MineFixture.SN, shadowOf(s).nextStartedActivityForResult.intent.getStringExtra("device_sn"))

        assertEquals("新版本", b.tvAppStatus.text.toString())
        // As on a phone: public folders under the external storage root, downloads numbered from 1.
        MineFixture.phoneStorage(host.app)
        // This unrelated download takes the first id, so the app's download gets the next one. The
        // loop below sends id - 1 (this download), then id twice.
        host.app.getSystemService(DownloadManager::class.java).enqueue(DownloadManager.Request(Uri.parse("http://localhost/")))
        b.rowAppVersion.performClick()
        ShadowDialog.getLatestDialog().apply {
            assertEquals("发现新版本 1.1.0", findViewById<TextView>(R.id.tvTitle).text.toString())
            assertEquals(listOf("取消", "立即更新"), listOf(R.id.btnCancel, R.id.btnUpdate).map { findViewById<TextView>(it).text.toString() })
            findViewById<View>(R.id.btnUpdate).performClick()
        }
        // The app records its download id under KEY_LAST_APK_DOWNLOAD_ID. -1 would mean no
        // download was started.
        val id = SpUtils.getLong(ApkDownloader.KEY_LAST_APK_DOWNLOAD_ID, -1L)
        val download = Shadow.extract<ShadowDownloadManager.ShadowRequest>(
            shadowOf(host.app.getSystemService(DownloadManager::class.java)).getRequest(id))
        assertEquals("/apk/robot-1.1.0.apk", download.uri.path)
        // Robolectric's download has no status until the test sets one, so the progress poll gives up first.
        host.await { b.tvAppStatus.text.toString() == "新版本" }
        download.status = DownloadManager.STATUS_SUCCESSFUL
        // Another download's end is passed over, and the app's own is installed once.
        for (done in listOf(id - 1, id, id))
            host.app.sendBroadcast(Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, done))
        // The completion broadcasts are handled on the main looper, so the test waits for the
        // install intent.
        host.await { shadowOf(host.app).peekNextStartedActivity()?.action == Intent.ACTION_VIEW }
        started().let {
            assertEquals("application/vnd.android.package-archive", it.type)
            // The file is named by the release version ("1.1.0.apk"), not by the URL's
            // "robot-1.1.0.apk".
            assertEquals("content://com.brisalor.robot.fileprovider/download/1.1.0.apk", it.data.toString())
            // Only the read-grant bit is checked. Other flags may also be set.
            assertEquals(Intent.FLAG_GRANT_READ_URI_PERMISSION, it.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
        host.idle()
        // Takes every remaining started intent until none is left. No second ACTION_VIEW shows
        // that the repeated completion for the same id did not install again.
        assertNull(generateSequence { started() }.find { it.action == Intent.ACTION_VIEW })
    }

    @Test
    fun noUpdateAndNoAdminRowsForAMemberWithoutRobot() {
        MineFixture.signIn(bind = false)
        // The release the home screen states as installed (16, "1.0.16") is no update here either.
        FakeServer.backend.publishApp(16, "1.0.16", "${FakeServer.start()}/apk/robot-1.0.16.apk")
        val b = openSettings().mBinding!!
        assertEquals("当前版本：V1.0.16", b.tvAppVersionSubtitle.text.toString())
        assertEquals("暂无更新", b.tvAppStatus.text.toString())
        assertFalse(b.rowAppVersion.isClickable)
        // The device section is GONE (8) for a user without a robot.
        assertEquals(8, b.llOtherSettings.visibility)
        b.rowAppVersion.performClick()
        // No dialog opened in this test, because the version row is not clickable.
        assertNull(ShadowDialog.getLatestDialog())
    }
}
