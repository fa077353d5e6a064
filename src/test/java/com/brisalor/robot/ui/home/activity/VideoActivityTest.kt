/*
 * Robolectric tests of the live video screen against a robot on FakeServer. Each test signs in
 * with a bound robot, opens VideoActivity from the chat home's camera entry, and then reads the
 * Device state to see the commands the controls sent. Some tests change that state first (online,
 * call, quota) to steer the screen. tearDown removes the live fragment before signing out and
 * taking the phone offline, because the WebSocket, network and lifecycle watchers are
 * process-wide.
 */
package com.brisalor.robot.ui.home.activity

import android.Manifest
import com.brisalor.robot.await
import android.content.pm.ActivityInfo
import android.media.MediaFormat
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.widget.CheckBox
import android.widget.SeekBar
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import com.brisalor.robot.AppHost
import com.brisalor.robot.R
import com.brisalor.robot.latinTexts
import com.brisalor.robot.server.Device
import com.brisalor.robot.server.FakeServer
import com.brisalor.robot.ui.chat.activity.ChatHomeActivity
import com.brisalor.robot.ui.home.fragment.ReplayFragment
import com.brisalor.robot.ui.home.fragment.VideoFragment
import com.brisalor.robot.ui.login.HYUserManager
import com.brisalor.robot.view.DeviceVolumeBottomSheet
import com.brisalor.robot.view.VideoQualityBottomSheet
import com.brisalor.robot.ws.WsManager
import java.io.File
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaCodec

@RunWith(RobolectricTestRunner::class)
class VideoActivityTest {
    private val host = AppHost()
    /**
     * The robot's state on FakeServer as returned by signInWithRobot; tests both read it and
     * change its online, call and videoQuotaSec fields.
     */
    private lateinit var robot: Device
    /**
     * Set by openLive. tearDown checks whether it was initialized, so a test that failed before
     * opening the screen still cleans up.
     */
    private lateinit var video: VideoActivity
    private lateinit var live: VideoFragment

    @Before
    fun setUp() {
        robot = signInWithRobot("13800000701", "QNBVIDEO01")
        // Granted up front so the live screen runs with microphone, Bluetooth and camera access
        // already held.
        shadowOf(host.app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.CAMERA)
    }

    @After
    fun tearDown() {
        // leaves the screen, so the process-wide WebSocket, network and lifecycle no longer reach it
        if (::video.isInitialized) video.leave()
        HYUserManager.logout()
        // Takes the phone off the network; phoneOnline in the next setUp restarts NetworkMonitor.
        phoneOnline(false)
    }

    /** ChatHome's camera entry opens the live video; waits for the robot's video unless [showsVideo] is false. */
    private fun openLive(showsVideo: Boolean = true) {
        host.launch()
        val home = host.until(ChatHomeActivity::class.java)
        // The camera entry is tapped only after the home screen has a device id.
        host.await("baby list") { home.mDevId != null }
        home.findViewById<View>(R.id.rl_camera).performClick()
        video = host.until(VideoActivity::class.java)
        live = video.live()
        // Joining the channel is not enough on its own; the remote texture view shows that the
        // robot's stream has arrived.
        if (showsVideo) host.await("robot's video") { live.mRtcJoined && live.mRemoteTextureView != null }
    }

    /** The phone's H.264 encoder, which the recorder needs (Robolectric has none): it passes each 640x360 frame on. */
    private fun addVideoEncoder() =
        ShadowMediaCodec.addEncoder(MediaFormat.MIMETYPE_VIDEO_AVC, ShadowMediaCodec.CodecConfig(345_600, 345_600) { i, o -> o.put(i) })

    private fun view(id: Int): View = live.requireView().findViewById(id)

    /**
     * Sends the event straight to the view at (1, 1), so touch listeners get separate down and up
     * events, which performClick cannot produce.
     */
    private fun touch(v: View, action: Int) = v.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 1f, 1f, 0))

    private fun <T : Fragment> sheet(tag: String): T {
        // Idles first so that the transaction showing the bottom sheet has committed before the
        // tag is looked up.
        host.idle()
        @Suppress("UNCHECKED_CAST")
        return live.childFragmentManager.findFragmentByTag(tag) as T
    }

    @Test
    fun liveVideoWithGimbalQualityVolumeMuteAndFullscreen() {
        openLive()
        assertEquals(emptyList<String>(), video.latinTexts())
        assertTrue(WsManager.isConnected())
        // Opening the live screen starts one monitor session on the robot.
        assertEquals(1, robot.monitor)
        // a tap turns one step; a held button turns until it is let go
        val up = view(R.id.btn_pzt_up)
        // A quick down and up counts as a tap: one step, which brings the tilt to 5.
        touch(up, MotionEvent.ACTION_DOWN); touch(up, MotionEvent.ACTION_UP)
        host.await("gimbal step") { robot.tilt == 5 }
        val left = view(R.id.btn_pzt_left)
        touch(left, MotionEvent.ACTION_DOWN)
        // Holding for one second of main-looper time lets the held command reach the robot, which
        // reports turning 3 until release sets it back to 0.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        host.await("gimbal hold") { robot.turning == 3 }
        touch(left, MotionEvent.ACTION_UP)
        host.await("gimbal release") { robot.turning == 0 }

        view(R.id.btn_start_quality).performClick()
        sheet<VideoQualityBottomSheet>("video_quality_bottom_sheet").requireView().findViewById<View>(R.id.item_standard).performClick()
        // The standard item sets quality 2; the HD item, used below, sets 1.
        host.await("quality set") { robot.videoQuality == 2 }

        view(R.id.iv_device_voice).performClick()
        val seek = sheet<DeviceVolumeBottomSheet>("device_volume_bottom_sheet").requireView().findViewById<SeekBar>(R.id.seek_volume)
        // A touch at the far right of the bar sets the maximum of 100; the landscape overlay below
        // touches x = 0 and gets 0.
        seek.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, seek.width.toFloat(), 1f, 0))
        seek.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, seek.width.toFloat(), 1f, 0))
        host.await("volume set") { robot.volume == 100 }

        view(R.id.iv_sound_open).performClick()
        // Mute is only checked here through the button's selected state.
        assertTrue(view(R.id.iv_sound_open).isSelected)

        view(R.id.iv_video_full_screen).performClick()
        // Fullscreen asks for sensor landscape and hides the title bar; the back press below
        // restores portrait and the title.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, video.requestedOrientation)
        assertEquals(View.GONE, video.findViewById<View>(R.id.rl_title).visibility)
        // the landscape variants of the quality and volume sheets
        view(R.id.iv_video_tab_quality).performClick()
        // In landscape, quality and volume are overlays inside the fragment's own view rather than
        // bottom sheets.
        view(R.id.fl_landscape_quality_overlay).findViewById<View>(R.id.item_hd).performClick()
        host.await("landscape quality") { robot.videoQuality == 1 }
        view(R.id.iv_device_tab_voice).performClick()
        val overlaySeek = view(R.id.fl_landscape_volume_overlay).findViewById<SeekBar>(R.id.seek_volume)
        overlaySeek.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0f, 1f, 0))
        overlaySeek.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0f, 1f, 0))
        host.await("landscape volume") { robot.volume == 0 }
        video.onBackPressedDispatcher.onBackPressed()
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, video.requestedOrientation)
        assertEquals(View.VISIBLE, video.findViewById<View>(R.id.rl_title).visibility)
    }

    @Test
    fun talkSnapshotAndRecording() {
        // The encoder's input and output sizes of 345 600 bytes equal 640 × 360 × 1.5, and it
        // copies each input buffer to its output.
        addVideoEncoder()
        openLive()
        view(R.id.btn_StartTalk).performClick()
        // With video quota left, talking starts a video call, which the robot records as
        // phone_call; a second tap ends it.
        host.await("video call") { live.mIsBroadcaster && robot.call == "phone_call" }
        view(R.id.btn_StartTalk).performClick()
        host.await("call ended") { robot.call == null && !live.mIsBroadcaster }

        view(R.id.btn_capture).performClick()
        // The snapshot reaches the backend's album, and a toast confirms the sync.
        host.await("snapshot in the album") { FakeServer.backend.photos.size == 1 }
        host.await("toast") { lastToast() == "截图已同步到宝宝相册" }
        assertEquals(View.VISIBLE, video.findViewById<View>(R.id.iv_video_capture).visibility)

        view(R.id.btn_start_record).performClick()
        val records = File(host.app.cacheDir, "record")
        // Recording writes into cacheDir/record; the wait ends once a file has bytes, which shows
        // that frames went through the encoder.
        host.await("frames recorded") { records.listFiles().orEmpty().any { it.length() > 0 } }
        // The robot also registers exactly one recording.
        assertEquals(1, robot.records.size)
        view(R.id.btn_start_record).performClick()
        assertEquals("录像已保存到相册", lastToast())
    }

    @Test
    fun offlineRobotShowsOverlayLeadingToDeviceCheck() {
        // Set before the screen opens, so the robot's video never arrives and openLive must not
        // wait for it.
        robot.online = false
        openLive(showsVideo = false)
        host.await("offline overlay") { view(R.id.rl_device_offline).visibility == View.VISIBLE }
        // While the robot is offline, the gimbal answers a press with a toast.
        touch(view(R.id.btn_pzt_up), MotionEvent.ACTION_DOWN)
        assertEquals("设备不在线", lastToast())
        assertEquals(emptyList<String>(), video.latinTexts())
        view(R.id.tv_device_check).performClick()
        val check = host.next() as DeviceCheckActivity
        assertEquals(emptyList<String>(), check.latinTexts())
        val next = check.findViewById<View>(R.id.btn_next)
        // Next stays disabled until the network item is checked.
        assertFalse(next.isEnabled)
        check.findViewById<CheckBox>(R.id.cb_network_checked).isChecked = true
        next.performClick()
        assertTrue(check.isFinishing)
        // back online, a retry joins the call
        robot.online = true
        // rl_refresh retries the join now that the robot is back online.
        view(R.id.rl_refresh).performClick()
        host.await("robot's video") { live.mRtcJoined && live.mRemoteTextureView != null }
        assertEquals(View.GONE, view(R.id.rl_device_offline).visibility)
    }

    @Test
    fun replayTabHidesTheLiveVideoAndItsFullscreen() {
        openLive()
        // Fullscreen comes first so that switching to replay can be seen to restore portrait.
        view(R.id.iv_video_full_screen).performClick()
        video.findViewById<View>(R.id.rl_title_replay).performClick()
        host.idle()
        val replay = video.supportFragmentManager.findFragmentByTag("tag_replay") as ReplayFragment
        // The replay fragment is given the robot's serial.
        assertEquals("QNBVIDEO01", replay.devSN)
        assertTrue(live.isHidden && replay.isVisible)
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, video.requestedOrientation)
        video.findViewById<View>(R.id.rl_title_monitor).performClick()
        host.idle()
        assertTrue(live.isVisible && replay.isHidden)
    }

    @Test
    fun withoutVideoQuotaTalkIsAVoiceCallAndABusyRobotRefusesIt() {
        // With no video quota, the talk button falls back to a voice call, and the local camera
        // view stays hidden.
        robot.videoQuotaSec = 0
        openLive()
        view(R.id.btn_StartTalk).performClick()
        host.await("voice call") { live.mIsBroadcaster && robot.call == "phone_voice_call" }
        assertEquals(View.GONE, view(R.id.fl_local).visibility)
        view(R.id.btn_StartTalk).performClick()
        host.await("robot ended it") { robot.call == null && !live.mIsBroadcaster }

        // Marking the robot as already in a call makes it busy, so the next talk is refused and
        // both the button and the broadcaster state stay off.
        robot.call = "phone_call"
        view(R.id.btn_StartTalk).performClick()
        host.await("busy") { lastToast() == "设备忙线" }
        assertFalse(view(R.id.btn_StartTalk).isSelected)
        assertFalse(live.mIsBroadcaster)
    }

    @Test
    fun losingThePhoneNetworkSavesTheRecordingAndLeavesTheChannel() {
        addVideoEncoder()
        openLive()
        view(R.id.btn_start_record).performClick()
        val records = File(host.app.cacheDir, "record")
        host.await("frames recorded") { records.listFiles().orEmpty().any { it.length() > 0 } }
        // phoneOnline(false) idles for one second, long enough for NetworkMonitor to confirm the
        // loss.
        phoneOnline(false)
        host.await("phone offline") { live.mIsPhoneOffline }
        // stopped and kept (a failed stop deletes the file)
        assertFalse(view(R.id.btn_start_record).isSelected)
        assertTrue(records.listFiles()!!.single().length() > 0)
        assertFalse(live.mRtcJoined)
        assertEquals(View.VISIBLE, view(R.id.rl_device_offline).visibility)
        // Without a network, talking only shows the network error toast.
        view(R.id.btn_StartTalk).performClick()
        assertEquals(host.app.getString(R.string.network_error_toast), lastToast())
        // Back online, NetworkMonitor is restarted and the fragment rejoins the channel by itself.
        phoneOnline()
        host.await("rejoined") { live.mRtcJoined && live.mRemoteTextureView != null }
    }

    @Test
    fun theAppInBackgroundStopsTheMonitorUntilItReturns() {
        openLive()
        // Drives the process lifecycle by hand: pause then stop, as a move to the background sends
        // them, and later start then resume.
        val process = ProcessLifecycleOwner.get().lifecycle as LifecycleRegistry
        process.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE)
        process.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
        // In the background the monitor stops (0) and the channel is left; back in the foreground
        // both resume.
        host.await("monitor stopped") { robot.monitor == 0 }
        assertFalse(live.mRtcJoined)
        process.handleLifecycleEvent(Lifecycle.Event.ON_START)
        process.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
        host.await("monitor again") { robot.monitor == 1 && live.mRtcJoined && live.mRemoteTextureView != null }
    }

    @Test
    fun recordingWithoutAnEncoderFailsAndKeepsNoFile() {
        // With every codec removed, the recorder has no encoder to use.
        ShadowMediaCodec.clearCodecs()
        openLive()
        view(R.id.btn_start_record).performClick()
        // The button is selected at once, before any failure shows.
        assertTrue(view(R.id.btn_start_record).isSelected)
        // 200 ms of idling gives the recorder time to try and fail before the stop.
        host.idle(200)
        view(R.id.btn_start_record).performClick()
        assertEquals("停止录像失败", lastToast())
        assertFalse(view(R.id.btn_start_record).isSelected)
        // Nothing is left in the record folder, whether empty or not.
        assertTrue(File(host.app.cacheDir, "record").listFiles().orEmpty().isEmpty())
    }
}
