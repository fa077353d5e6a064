package com.brisalor.robot.ui.add

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.brisalor.robot.AppHost
import com.brisalor.robot.R
import com.brisalor.robot.latinTexts
import com.brisalor.robot.ble.BleBindSessionHolder
import com.brisalor.robot.ble.HyBleManager
import com.brisalor.robot.ble.RobotGattStandIn
import com.brisalor.robot.ui.add.activity.AddDeviceGlideOneActivity
import com.brisalor.robot.ui.add.activity.BleBindWifiActivity
import com.brisalor.robot.ui.add.activity.BlePairConfirmActivity
import com.brisalor.robot.ui.add.activity.BleSelectActivity
import com.brisalor.robot.ui.add.activity.CheckBindFailActivity
import com.brisalor.robot.ui.add.activity.CheckBindSuccessActivity
import com.brisalor.robot.ui.add.activity.CheckBleWifiFailActivity
import com.brisalor.robot.ui.add.activity.WifiSelectActivity
import com.brisalor.robot.ui.login.HYUserManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Job (b): adding the robot over BLE, from the first guide screen to the result screen. */
@RunWith(RobolectricTestRunner::class)
class BleBindFlowTest {

    private val host = AppHost()

    @Before
    fun login() {
        loginFresh("13800000005")
        // HyBleManager keeps the first context it is given: let this test's application be that one.
        HyBleManager::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
    }

    @After
    fun release() {
        BleBindSessionHolder.release()
        HYUserManager.logout()
    }

    /** Guide -> scan and pick the robot -> pairing; returns the screen pairing led to, if any. */
    private fun pair(robot: RobotGattStandIn): BlePairConfirmActivity {
        robot.install(host.app)
        val guide = host.start(Intent(host.app, AddDeviceGlideOneActivity::class.java))
        assertEquals(emptyList<String>(), guide.latinTexts())
        guide.findViewById<View>(R.id.tv_next_step).performClick()
        val select = host.next() as BleSelectActivity
        val rv = select.findViewById<RecyclerView>(R.id.rv_devices)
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
        assertTrue(host.next() is BleBindWifiActivity)
        return host.nextScreen()
    }

    @Test
    fun robotIsPairedAndGetsTheWifiThenBindSucceeds() {
        val robot = RobotGattStandIn()
        val done = provision(robot, "home-5G", "secret-1")
        assertTrue(done is CheckBindSuccessActivity)
        assertEquals(emptyList<String>(), done.latinTexts())
        assertEquals("138****0005", robot.pairPhone)
        assertEquals(Triple("home-5G", "secret-1", HYUserManager.getUser()!!.user!!.uuid), robot.bindInfo)
    }

    @Test
    fun refusedPairingReturnsWithAToast() {
        val pairing = pair(RobotGattStandIn(pairResults = listOf(0x01, 0x10)))
        drive { pairing.isFinishing }
        assertEquals("设备端已拒绝", toastText())
        assertNull(shadowOf(host.app).nextStartedActivity)
    }

    @Test
    fun emptySsidIsRefusedAndWifiFailureShowsItsPage() {
        val robot = RobotGattStandIn(bindStatuses = listOf(0x01, 0x02, 0x10))
        pair(robot)
        val wifi = host.nextScreen() as WifiSelectActivity
        shadowOf(host.app).clearNextStartedActivities() // its location permission request
        wifi.findViewById<EditText>(R.id.et_password).setText("secret-1")
        wifi.findViewById<View>(R.id.btn_ipc).performClick()
        assertEquals("请填写完整的WiFi信息", toastText())
        assertNull(shadowOf(host.app).nextStartedActivity)
        wifi.findViewById<EditText>(R.id.et_ssid).setText("home")
        wifi.findViewById<View>(R.id.btn_ipc).performClick()
        host.next()
        val fail = host.nextScreen() as CheckBleWifiFailActivity
        assertEquals("联网失败，请检查WIFI\n密码是否正确", fail.findViewById<TextView>(R.id.tvTitle).text.toString())
    }

    @Test
    fun accountBindFailureShowsBindFailPage() {
        val fail = provision(RobotGattStandIn(bindStatuses = listOf(0x01, 0x02, 0x03, 0x20)), "home", "pw")
        assertTrue(fail is CheckBindFailActivity)
        assertEquals(emptyList<String>(), fail.latinTexts())
    }
}
