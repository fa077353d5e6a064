/*
 * Follows pushes from JPushMessageReceiver to the screen they lead to. Custom messages go through
 * message(), which delivers and then runs the looper. Notifications are delivered as opened.
 * Screens are then followed with next and until from AppHost, or the queued intent is checked
 * directly. The last tests cover the registration id reaching FakeServer after login, the push
 * channels registering at start, and PushParser's handling of bad input.
 */
package com.brisalor.robot.push

import com.brisalor.robot.signIn
import android.Manifest
import android.content.pm.PackageManager
import cn.jpush.android.api.CustomMessage
import cn.jpush.android.api.JPushInterface
import cn.jpush.android.api.NotificationMessage
import cn.jpush.android.service.JPushMessageReceiver
import com.brisalor.robot.AppHost
import com.brisalor.robot.await
import com.brisalor.robot.server.FakeServer
import com.brisalor.robot.ui.chat.activity.ChatHomeActivity
import com.brisalor.robot.ui.home.activity.VideoActivity
import com.brisalor.robot.ui.login.HYUserManager
import com.brisalor.robot.ui.login.activity.OneKeyActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast

/** Pushes delivered to the manifest's JPush receiver, followed to the screen they open. */
@RunWith(RobolectricTestRunner::class)
class PushTest {

    private lateinit var host: AppHost
    /**
     * The device id SN1 here is the serial assertVideoFor later expects in VideoActivity's extra.
     */
    private val live = """{"type":"live","params":{"devId":"SN1","initialTab":"1"}}"""
    /**
     * The two permissions the live path asks for; the tests either grant them up front or answer
     * the request.
     */
    private val audioAndBt = arrayOf(Manifest.permission.RECORD_AUDIO, Manifest.permission.BLUETOOTH_CONNECT)

    @Before
    fun setUp() {
        FakeServer.start()
        host = AppHost()
    }

    @After
    fun forgetUser() = HYUserManager.logout()

    private fun message(json: String) {
        // The receiver's work runs on the main looper, so idle follows each delivery.
        JPushMessageReceiver.deliverMessage(host.app, CustomMessage("", json))
        host.idle()
    }

    private fun assertVideoFor(sn: String) {
        val video = host.until(VideoActivity::class.java)
        assertEquals(sn, video.intent.getStringExtra(VideoActivity.EXTRA_DEV_SN))
    }

    @Test
    fun openedNotificationOpensLiveVideoOfItsDevice() {
        // Granting first lets the path go straight on to the video without a permission request.
        shadowOf(host.app).grantPermissions(*audioAndBt)
        JPushMessageReceiver.deliverNotification(host.app, NotificationMessage(live), opened = true)
        host.idle()
        // An opened notification first passes through PushEntryActivity before the video screen is
        // requested.
        assertEquals(PushEntryActivity::class.java.name, host.next()!!.componentName.className)
        assertVideoFor("SN1")
    }

    @Test
    fun customLiveMessageAsksForPermissionsThenOpensVideo() {
        message(live)
        // Without granted permissions, the custom live message opens LivePushEntryActivity, which
        // requests both.
        val entry = host.next() as LivePushEntryActivity
        val request = shadowOf(entry).lastRequestedPermission
        assertEquals(audioAndBt.toList(), request.requestedPermissions.toList())
        shadowOf(host.app).grantPermissions(*audioAndBt)
        // This stands for the user's answer to the system dialog.
        entry.onRequestPermissionsResult(request.requestCode, audioAndBt,
            IntArray(2) { PackageManager.PERMISSION_GRANTED })
        host.idle()
        assertVideoFor("SN1")
    }

    @Test
    fun activityMessageWithoutTargetOpensChatHome() {
        message("""{"type":"activity"}""")
        // Only the queued intent is checked here; the screen itself is never started.
        assertEquals(ChatHomeActivity::class.java.name, shadowOf(host.app).nextStartedActivity.component!!.className)
    }

    @Test
    fun registrationIdReachesServerAfterLogin() {
        val phone = "13800000010"
        signIn(phone)
        host.launch()
        host.until(ChatHomeActivity::class.java)
        val id = JPushInterface.getRegistrationID(host.app)
        val end = System.currentTimeMillis() + 20_000
        // The id is polled for up to 20 s, since it is uploaded by a network call after the home
        // screen opens.
        while (FakeServer.backend.pushIdOf(phone) != id && System.currentTimeMillis() < end) host.idle(50)
        assertEquals(id, FakeServer.backend.pushIdOf(phone))
    }

    @Test
    fun umengRegistersAtStartAndHandsItsTokenToTheCallback() {
        // The token must be 32 lowercase hex digits after the fixed prefix.
        val token = Regex("友盟 deviceToken: [0-9a-f]{32}")
        host.await("Umeng registration") { ShadowLog.getLogsForTag("PushManager").any { token.matches(it.msg) } }
        host.await("vendor channels") { ShadowLog.getLogsForTag("PushManager").any { it.msg == "厂商通道注册完成" } }
        // Registration at start must not show any toast.
        assertNull("a toast at start", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun deniedOrUnreadablePushesOpenNoScreenOrTheLogin() {
        // A live push without a device, or one whose permission step is refused, opens nothing.
        message("""{"type":"live","params":{}}""")
        // The params hold no device id, so no screen is requested.
        assertNull(shadowOf(host.app).nextStartedActivity)
        message(live)
        val entry = host.next() as LivePushEntryActivity
        // Clearing the queue means only screens requested after the denial are counted.
        shadowOf(host.app).clearNextStartedActivities()
        entry.onRequestPermissionsResult(shadowOf(entry).lastRequestedPermission.requestCode, audioAndBt,
            IntArray(2) { PackageManager.PERMISSION_DENIED })
        host.idle()
        assertNull(shadowOf(host.app).nextStartedActivity)
        // An opened notification the parser can't read falls back to the login screen.
        JPushMessageReceiver.deliverNotification(host.app, NotificationMessage("{not json"), opened = true)
        host.idle()
        // Starts the screen the opened notification asked for; that screen then requests the login
        // screen.
        host.next()
        assertEquals(OneKeyActivity::class.java.name, shadowOf(host.app).nextStartedActivity.component!!.className)
    }

    @Test
    fun cardMessageHandsItsParamsToChatHome() {
        message("""{"type":"cardMessage","params":"{\"title\":\"T\"}"}""")
        val intent = shadowOf(host.app).nextStartedActivity
        assertEquals(ChatHomeActivity::class.java.name, intent.component!!.className)
        // params arrives as a JSON string and is passed through to ChatHomeActivity unchanged.
        assertEquals("""{"title":"T"}""", intent.getStringExtra("extra_card_message_push_content"))
    }

    @Test
    fun parserRejectsBadInput() {
        // Each input is also the assertion message, so a failure names the input that parsed:
        // null, blank, not JSON, an array, no type, and an empty type.
        listOf(null, " ", "not json", "[]", """{"target":"live"}""", """{"type":""}""").forEach {
            assertNull(it, PushParser.parse(it))
        }
        // A params value that is not an object leaves params empty and keeps the raw text in
        // paramsJson; version comes out as 1 when the message has none.
        val data = PushParser.parse("""{"type":"web","params":"oops"}""")!!
        assertEquals(emptyMap<String, String>(), data.params)
        assertEquals("oops", data.paramsJson)
        assertEquals(1, data.version)
    }
}
