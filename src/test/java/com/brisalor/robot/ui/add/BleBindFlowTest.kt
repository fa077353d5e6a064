/*
 * Walks the Bluetooth add-robot flow under Robolectric, with a RobotGattStandIn installed into the
 * app to answer scanning, pairing and Wi-Fi provisioning. pair and provision move through the
 * screens in order: guide, device list, pair confirmation, Wi-Fi form and provisioning page. They
 * return whichever screen comes next, which each test then checks against FakeServer.backend.
 * bindPage and closeAndSeeNoScreenOpen instead hold the provisioning or scan page in an
 * ActivityController, so a test can destroy it mid-flow and prove that no result screen opens
 * afterwards. Setup logs a fresh user in and clears HyBleManager's singleton; teardown releases
 * BleBindSessionHolder and logs out.
 */
package com.brisalor.robot.ui.add

import android.bluetooth.BluetoothManager
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brisalor.robot.AppHost
import com.brisalor.robot.await
import com.brisalor.robot.R
import com.brisalor.robot.latinTexts
import com.brisalor.robot.ble.BleBindSessionHolder
import com.brisalor.robot.ble.HyBleManager
import com.brisalor.robot.ble.RobotGattStandIn
import com.brisalor.robot.ble.ScannedDevice
import com.brisalor.robot.data.RemoteDataSource
import com.brisalor.robot.server.FakeServer
import com.brisalor.robot.ui.add.activity.AddDeviceGlideOneActivity
import com.brisalor.robot.ui.add.activity.BleBindWifiActivity
import com.brisalor.robot.ui.add.activity.BlePairConfirmActivity
import com.brisalor.robot.ui.add.activity.BleSelectActivity
import com.brisalor.robot.ui.add.activity.CheckBindFailActivity
import com.brisalor.robot.ui.add.activity.CheckBindSuccessActivity
import com.brisalor.robot.ui.add.activity.CheckBleWifiFailActivity
import com.brisalor.robot.ui.add.activity.WifiSelectActivity
import com.brisalor.robot.ui.add.adapter.BleDeviceAdapter
import com.brisalor.robot.ui.chat.activity.ChatHomeActivity
import com.brisalor.robot.ui.login.HYUserManager
import com.brisalor.robot.ui.mine.activity.MineActivity
import kotlinx.coroutines.runBlocking
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import java.util.Base64

/** Job (b): adding the robot over BLE, from the first guide screen to the result screen. */
@RunWith(RobolectricTestRunner::class)
class BleBindFlowTest {

    private val host = AppHost()

    @Before
    fun login() {
        // The robot later receives this phone number with its middle digits masked.
        loginFresh("13800000005")
        // HyBleManager keeps the first context it is given: let this test's application be that one.
        HyBleManager::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
    }

    @After
    fun release() {
        // BleBindSessionHolder is reached as an object, so its session is released after every
        // test rather than carried into the next one.
        BleBindSessionHolder.release()
        HYUserManager.logout()
    }

    /** Guide -> scan and pick the robot -> pairing; returns the screen pairing led to, if any. */
    private fun pair(robot: RobotGattStandIn): BlePairConfirmActivity {
        robot.install(host.app)
        val guide = host.start(Intent(host.app, AddDeviceGlideOneActivity::class.java))
        // The guide must show no Latin text.
        assertEquals(emptyList<String>(), guide.latinTexts())
        guide.findViewById<View>(R.id.tv_next_step).performClick()
        val select = host.next() as BleSelectActivity
        val rv = select.findViewById<RecyclerView>(R.id.rv_devices)
        // advertise() is called again on every pass until the list has a row.
        drive { robot.advertise(); rv.childCount > 0 }
        assertEquals(robot.name, rv.getChildAt(0).findViewById<TextView>(R.id.tv_device_name).text)
        assertEquals(emptyList<String>(), select.latinTexts(robot.name))
        rv.getChildAt(0).performClick()
        return (host.nextScreen() as BlePairConfirmActivity).also { assertEquals(emptyList<String>(), it.latinTexts(robot.name)) }
    }

    private fun provision(robot: RobotGattStandIn, ssid: String, psw: String): android.app.Activity {
        pair(robot)
        val wifi = host.nextScreen() as WifiSelectActivity
        assertEquals(emptyList<String>(), wifi.latinTexts("WiFi"))
        shadowOf(host.app).clearNextStartedActivities() // its location permission request
        wifi.findViewById<EditText>(R.id.et_ssid).setText(ssid)
        wifi.findViewById<EditText>(R.id.et_password).setText(psw)
        wifi.findViewById<View>(R.id.btn_ipc).performClick()
        // The form first opens BleBindWifiActivity; the screen after that is the outcome page
        // returned to the caller.
        assertTrue(host.next() is BleBindWifiActivity)
        return host.nextScreen()
    }

    @Test
    fun robotJoinsTheWifiAndBindsItselfThenHomeAndMineShowIt() {
        // Gives the account a baby through the API rather than through the screens.
        runBlocking { RemoteDataSource.bindBaby("""{"name":"小米","gender":1,"birthday":"2024-01-02"}""".toRequestBody()) }
        // The robot accepts only this network and password; the battery value 64 is later shown on
        // Mine.
        val robot = RobotGattStandIn(networks = mapOf("home-5G" to "secret-1"), battery = 64)
        val success = provision(robot, "home-5G", "secret-1") as CheckBindSuccessActivity
        assertEquals(emptyList<String>(), success.latinTexts())
        // The login phone 13800000005 reaches the robot masked in the middle as 138****0005.
        assertEquals("138****0005", robot.pairPhone)
        success.findViewById<View>(R.id.tv_enter_home).performClick()
        val home = host.until(ChatHomeActivity::class.java)
        // The home screen picks up the device asynchronously; its id must then equal the robot's
        // serial.
        host.await("robot on the home screen") { home.mDevId != null }
        assertEquals(robot.serialNumber, home.mDevId)
        // With a robot bound, the home screen hides the prompt to bind a device.
        assertEquals(View.GONE, home.mBinding!!.rlGlideBindDev.visibility)
        home.mBinding!!.rlMine.performClick()
        val mine = (host.next() as MineActivity).mBinding!!
        // The robot's battery of 64 is shown as "电量 64%".
        host.await("robot card") { mine.tvRobotStatus.text.toString() == "电量 64%" }
        assertEquals(View.VISIBLE, mine.rlRobotCard.visibility)
        assertEquals("QNB002", mine.tvRobotName.text.toString())
    }

    /** Wifi page filled in and confirmed; the provisioning page built by the test, so it can be closed. */
    private fun bindPage(robot: RobotGattStandIn): ActivityController<BleBindWifiActivity> {
        pair(robot)
        val wifi = host.nextScreen() as WifiSelectActivity
        shadowOf(host.app).clearNextStartedActivities() // its location permission request
        wifi.findViewById<EditText>(R.id.et_ssid).setText("home")
        wifi.findViewById<EditText>(R.id.et_password).setText("pw")
        wifi.findViewById<View>(R.id.btn_ipc).performClick()
        // Not made visible: that would run the looper's clock on and the whole provisioning with it.
        return Robolectric.buildActivity(BleBindWifiActivity::class.java, shadowOf(host.app).nextStartedActivity)
            .create().start().postCreate(null).resume()
    }

    /** Closes [page], runs the clock on for [frames] frames, and checks no screen was opened meanwhile. */
    private fun closeAndSeeNoScreenOpen(page: ActivityController<*>, frames: Int) {
        // Takes the page down through the same lifecycle steps as leaving it would.
        page.pause().stop().destroy()
        var n = 0
        // The condition is false for the first frames checks and true on check frames+1, e.g. 101
        // checks for frames = 100, so the clock keeps running that long with the page gone.
        drive { ++n > frames }
        // A failure or result page started by a late callback would show up here.
        assertNull(shadowOf(host.app).nextStartedActivity)
    }

    @Test
    fun leavingWhileTheRobotJoinsTheWifiOpensNoFailurePage() {
        val page = bindPage(RobotGattStandIn(networks = mapOf("home" to "pw")))
        val sub = page.get().findViewById<TextView>(R.id.tvSubTitle)
        // Waits until the robot has acknowledged the Wi-Fi command, so the page is closed while
        // the robot is joining.
        drive { sub.text == "指令已受理 (0x01)" }
        closeAndSeeNoScreenOpen(page, 100)
    }

    @Test
    fun leavingWhileTheRobotConnectsOpensNoFailurePage() {
        val robot = RobotGattStandIn().install(host.app)
        val guide = host.start(Intent(host.app, AddDeviceGlideOneActivity::class.java))
        guide.findViewById<View>(R.id.tv_next_step).performClick()
        // The scan page is built from the intent the guide started, so the test owns its
        // controller and can destroy it.
        val page = Robolectric.buildActivity(BleSelectActivity::class.java, shadowOf(host.app).nextStartedActivity).setup()
        val rv = page.get().findViewById<RecyclerView>(R.id.rv_devices)
        drive { robot.advertise(); rv.childCount > 0 }
        // The tap starts the connection, and the page is closed before the connection finishes.
        rv.getChildAt(0).performClick()
        closeAndSeeNoScreenOpen(page, 300)
    }

    @Test
    fun rowsShownWhileARobotConnectsTakeTapsWhenItEnds() {
        val screen = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        val bluetooth = screen.getSystemService(BluetoothManager::class.java).adapter
        // Two devices with fixed addresses, each named QNB002- plus its address; the third
        // argument is -50 for both.
        val devices = listOf("AA:BB:CC:DD:EE:01", "AA:BB:CC:DD:EE:02").map { ScannedDevice(bluetooth.getRemoteDevice(it), "QNB002-$it", -50) }
        val tapped = mutableListOf<ScannedDevice>()
        // The first device is marked as connecting before any row is bound; each tap appends its
        // device to tapped.
        val adapter = BleDeviceAdapter { tapped += it }.apply { submitList(devices, null); setConnectingAddress(devices[0].address) }
        val rv = RecyclerView(screen).apply { layoutManager = LinearLayoutManager(screen); this.adapter = adapter }
        screen.setContentView(rv)
        drive { rv.childCount == 2 } // both rows bound during the attempt
        // Ending the attempt must re-enable the rows that were bound while it ran.
        adapter.setConnectingAddress(null)
        drive { rv.getChildAt(1).isEnabled }
        rv.getChildAt(1).performClick()
        // Only the second device was tapped, and only once.
        assertEquals(listOf(devices[1]), tapped)
    }

    @Test
    fun refusedPairingReturnsWithAToast() {
        val pairing = pair(RobotGattStandIn(pairResults = listOf(0x01, 0x10)))
        // A refusal finishes the pairing screen with a toast and opens no other screen.
        drive { pairing.isFinishing }
        assertEquals("设备端已拒绝", toastText())
        assertNull(shadowOf(host.app).nextStartedActivity)
    }

    @Test
    fun emptySsidIsRefusedAndAWrongPasswordShowsTheWifiFailurePage() {
        val robot = RobotGattStandIn(networks = mapOf("home" to "secret-1"))
        pair(robot)
        val wifi = host.nextScreen() as WifiSelectActivity
        shadowOf(host.app).clearNextStartedActivities() // its location permission request
        // The SSID is left empty, so the form refuses before it starts any screen.
        wifi.findViewById<EditText>(R.id.et_password).setText("secret-2")
        wifi.findViewById<View>(R.id.btn_ipc).performClick()
        assertEquals("请填写完整的WiFi信息", toastText())
        assertNull(shadowOf(host.app).nextStartedActivity)
        wifi.findViewById<EditText>(R.id.et_ssid).setText("home")
        wifi.findViewById<View>(R.id.btn_ipc).performClick()
        // Steps past BleBindWifiActivity to reach the page it leads to.
        host.next()
        val fail = host.nextScreen() as CheckBleWifiFailActivity
        // The password secret-2 differs from the robot's secret-1, so joining the network fails.
        assertEquals("联网失败，请检查WIFI\n密码是否正确", fail.findViewById<TextView>(R.id.tvTitle).text.toString())
        assertTrue(FakeServer.backend.devices.isEmpty())
    }

    @Test
    fun robotOfAnotherFamilyIsRefusedAndShowsBindFailPage() {
        val robot = RobotGattStandIn(networks = mapOf("home" to "pw"))
        // The first user binds the robot's serial, Base64 URL-encoded, so the robot already
        // belongs to that account.
        runBlocking { RemoteDataSource.appBindDevice(Base64.getUrlEncoder().encodeToString(robot.serialNumber.toByteArray())) }
        loginFresh("13800000006", keep = true)
        val fail = provision(robot, "home", "pw")
        // Provisioning the same robot as the second user ends on the bind-fail page.
        assertTrue(fail is CheckBindFailActivity)
        assertEquals(emptyList<String>(), fail.latinTexts())
    }
}
