/*
 * Scans QR codes through ScanConnectActivity by handing text to CaptureFragment.scanText, and
 * checks where each kind of code leads. A bind code binds the robot for the logged-in user and
 * opens the video page. A refused page code shows a toast and leaves scanning running, while an
 * accepted page code opens its screen and closes the scanner. A robot already bound to someone
 * else is refused in a dialog. Each test logs in a fresh user with the camera permission granted.
 */
package com.brisalor.robot.ui.add

import android.Manifest
import android.content.Intent
import android.view.View
import com.brisalor.robot.AppHost
import com.brisalor.robot.R
import com.brisalor.robot.data.RemoteDataSource
import com.brisalor.robot.server.FakeServer
import com.brisalor.robot.ui.add.activity.AddDeviceGlideOneActivity
import com.brisalor.robot.ui.add.activity.ScanConnectActivity
import com.brisalor.robot.ui.chat.activity.ChatHomeActivity
import com.brisalor.robot.ui.home.activity.VideoActivity
import com.brisalor.robot.ui.login.HYUserManager
import com.uuzuche.lib_zxing.activity.CaptureFragment
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.util.Base64

/** Job (a): scanning a QR code in ScanConnectActivity, opened from ChatHome's scan icon. */
@RunWith(RobolectricTestRunner::class)
class ScanConnectActivityTest {

    private val host = AppHost()

    @Before
    fun login() {
        loginFresh("13800000002")
        shadowOf(host.app).grantPermissions(Manifest.permission.CAMERA)
    }

    @After
    fun logout() = HYUserManager.logout()

    /**
     * Unpadded URL-safe Base64, since the parser refuses "=": "SN000777" is 8 bytes and encodes to
     * 11 characters, where padding would make 12.
     */
    private fun bindCode(sn: String) =
        "https://qr.example/qinokid/qr?v=1&a=interface&p=bind&d=" + Base64.getUrlEncoder().withoutPadding().encodeToString(sn.toByteArray())

    private fun scanScreen() = host.start(Intent(host.app, ScanConnectActivity::class.java))

    @Test
    fun bindCodeFromChatHomeBindsRobotAndOpensVideo() {
        host.launch()
        host.until(ChatHomeActivity::class.java).findViewById<View>(R.id.img_user_scan).performClick()
        host.until(ScanConnectActivity::class.java)
        assertTrue(CaptureFragment.scanText(bindCode("SN000777")))
        host.until(VideoActivity::class.java)
        assertEquals(listOf("SN000777"), FakeServer.backend.devices.keys.toList())
        // The bind shows both on the server and in the user profile the app keeps.
        assertEquals(listOf("SN000777"), HYUserManager.getUser()?.user?.deviceSNList)
    }

    @Test
    fun badCodeIsRejectedAndScanningGoesOnThenPageCodeOpensItsScreen() {
        val scan = scanScreen()
        assertTrue(CaptureFragment.scanText("https://qr.example/qinokid/qr?v=1&a=page&p=login"))
        host.idle()
        assertEquals(QrContentParser.MSG_UNRECOGNIZED, toastText())
        assertFalse(scan.isFinishing)
        assertTrue(CaptureFragment.scanText("https://qr.example/qinokid/qr?v=1&a=page&p=camera_guide"))
        assertTrue(host.next() is AddDeviceGlideOneActivity)
        assertTrue(scan.isFinishing)
    }

    @Test
    fun robotBoundByAnotherUserIsRefusedInADialog() {
        // The code's d value is bound by the first user before a second user, signed in with keep
        // = true, scans the same code.
        val d = bindCode("SN000888").substringAfter("d=")
        runBlocking { RemoteDataSource.appBindDevice(d) }
        loginFresh("13800000003", keep = true)
        val scan = scanScreen()
        CaptureFragment.scanText(bindCode("SN000888"))
        host.idle(500)
        // Nothing is started and the scanner stays open: the refusal is shown as a dialog on this
        // page.
        assertEquals(null, shadowOf(host.app).nextStartedActivity)
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        assertFalse(scan.isFinishing)
    }
}
