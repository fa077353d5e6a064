/*
 * Exercises the AI settings reached from the live video page of a robot the user signed in with.
 * Switches and the privacy and boundary areas are changed on screen, saved to the server's Device,
 * and read back when the pages open again. robot is the server-side record whose settings and
 * members the tests read and change directly. video is opened on first use, reused, and left in
 * tearDown. Other tests cover a refused save, an unreadable stored mask, and the entry being
 * hidden from members.
 */
package com.brisalor.robot.ui.aiset.activity

import android.app.Activity
import android.graphics.Point
import android.graphics.Rect
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import com.brisalor.robot.AppHost
import com.brisalor.robot.R
import com.brisalor.robot.data.RemoteDataSource
import com.brisalor.robot.server.Device
import com.brisalor.robot.ui.home.activity.VideoActivity
import com.brisalor.robot.await
import com.brisalor.robot.ui.home.activity.lastToast
import com.brisalor.robot.ui.home.activity.leave
import com.brisalor.robot.ui.home.activity.openVideo
import com.brisalor.robot.ui.home.activity.phoneOnline
import com.brisalor.robot.ui.home.activity.signInWithRobot
import com.brisalor.robot.ui.login.HYUserManager
import com.brisalor.robot.view.IosSwitch
import com.brisalor.robot.view.PointInPathView
import com.cyrero.qinuobao.set.ai.BoundaryMonitorActivity
import com.cyrero.qinuobao.set.ai.PrivacyOcclusionActivity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AiModeSettingActivityTest {
    private val host = AppHost()
    private lateinit var robot: Device
    private lateinit var video: VideoActivity

    @Before
    fun setUp() {
        robot = signInWithRobot("13800000702", "QNBAISET01")
    }

    @After
    fun tearDown() {
        // video is set only once a test has opened the video page, so the lateinit check guards
        // leaving it.
        if (::video.isInitialized) video.leave()
        HYUserManager.logout()
        phoneOnline(false)
    }

    /** The settings entry of the live video, shown to the robot's admin. */
    private fun openSettings(): AiModeSettingActivity {
        // Reusing the same video page means the second call opens a fresh settings page from it.
        if (!::video.isInitialized) video = host.openVideo("QNBAISET01")
        video.findViewById<View>(R.id.iv_settings).performClick()
        return host.next() as AiModeSettingActivity
    }

    private fun switch(screen: Activity, id: Int) = screen.findViewById<IosSwitch>(id)

    /**
     * All three events share time 0; when the start and end points are the same, as in the
     * boundary step, the drag acts as a tap.
     */
    private fun drag(v: View, fromX: Float, fromY: Float, toX: Float, toY: Float) {
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, fromX, fromY, 0))
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, toX, toY, 0))
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, toX, toY, 0))
    }

    @Test
    fun switchesAndAreasAreSavedAndReadBack() {
        val settings = openSettings()
        switch(settings, R.id.siv_smart_care).performClick()
        switch(settings, R.id.siv_capture_switch).performClick()
        // Each switch click saves one setting, so two entries on the server mean both saves
        // landed.
        host.await("saved") { robot.settings.size == 2 }

        settings.findViewById<View>(R.id.btn_privacy).performClick()
        val privacy = host.next() as PrivacyOcclusionActivity
        val mask = privacy.findViewById<PointInPathView>(R.id.pipv)
        // the bottom-right corner of the whole picture dragged to the middle
        drag(mask, mask.width.toFloat(), mask.height.toFloat(), mask.width / 2f, mask.height / 2f)
        switch(privacy, R.id.siv_move_switch).performClick()
        host.await("mask saved") { robot.settings["privacy_mask"] != null }

        settings.findViewById<View>(R.id.btn_boundary).performClick()
        val boundary = host.next() as BoundaryMonitorActivity
        val area = boundary.findViewById<PointInPathView>(R.id.pipv)
        // Taps at 10%/10%, 90%/10% and 50%/90% of the view's size place the area's three corners.
        listOf(0.1f to 0.1f, 0.9f to 0.1f, 0.5f to 0.9f).forEach { (x, y) -> drag(area, area.width * x, area.height * y, area.width * x, area.height * y) }
        boundary.findViewById<View>(R.id.btn_save).performClick()
        host.await("area saved") { lastToast() == "保存成功" && robot.settings["safe_area"] != null }

        // reopened, each screen reads back what was saved
        val again = openSettings()
        host.await("read back") { switch(again, R.id.siv_smart_care).isChecked() }
        assertTrue(switch(again, R.id.siv_capture_switch).isChecked())
        assertFalse(switch(again, R.id.siv_switch_follow).isChecked())
        assertEquals(again.getString(R.string.turn_on), again.findViewById<TextView>(R.id.tv_privacy_policy).text)
        again.findViewById<View>(R.id.btn_privacy).performClick()
        val privacyAgain = host.next() as PrivacyOcclusionActivity
        host.await("mask read back") { switch(privacyAgain, R.id.siv_move_switch).isChecked() }
        // The corner was dragged from the view's bottom right to its middle, so it reads back as
        // half of the 1280×720 picture, which the unreadable-mask test shows in full.
        assertEquals(Rect(0, 0, 640, 360), privacyAgain.findViewById<PointInPathView>(R.id.pipv).getBounds())
        again.findViewById<View>(R.id.btn_boundary).performClick()
        val boundaryAgain = host.next() as BoundaryMonitorActivity
        host.await("area read back") { boundaryAgain.findViewById<PointInPathView>(R.id.pipv).getPoints().size == 3 }
        // Points are kept in picture coordinates, not view pixels: 0.1 × 1280 = 128, 0.1 × 720 =
        // 72, 0.9 × 720 = 648, and 0.5 × 1280 = 640.
        assertEquals(listOf(Point(128, 72), Point(1152, 72), Point(640, 648)), boundaryAgain.findViewById<PointInPathView>(R.id.pipv).getPoints())
    }

    @Test
    fun refusedSaveShowsTheMessageAndRestoresTheSwitch() {
        val settings = openSettings()
        // With no members the server refuses the save, and the page must show its message and flip
        // the switch back.
        robot.members.clear()
        switch(settings, R.id.siv_smart_care).performClick()
        host.await("refused") { lastToast() == "请先绑定设备" }
        host.await("switch restored") { !switch(settings, R.id.siv_smart_care).isChecked() }
    }

    @Test
    fun unreadableStoredMaskShowsTheWholePicture() {
        // The stored value can't be parsed but its switch is on; the mask falls back to the whole
        // 1280×720 picture.
        robot.settings["privacy_mask"] = mapOf("setting_value" to "x0=1", "setting_switch" to 1)
        openSettings().findViewById<View>(R.id.btn_privacy).performClick()
        val privacy = host.next() as PrivacyOcclusionActivity
        host.await("read") { switch(privacy, R.id.siv_move_switch).isChecked() }
        assertEquals(Rect(0, 0, 1280, 720), privacy.findViewById<PointInPathView>(R.id.pipv).getBounds())
    }

    @Test
    fun settingsEntryIsHiddenFromMembers() {
        // The only member's role is changed on the server and the app's user is refreshed from the
        // profile before the video page opens, so the page reads the new role.
        robot.members.single().accessRole = 2
        runBlocking { HYUserManager.updateUser(RemoteDataSource.getProfile()!!) }
        video = host.openVideo("QNBAISET01")
        assertEquals(View.GONE, video.findViewById<View>(R.id.iv_settings).visibility)
    }
}
