/*
 * Drives the baby-profile screens under Robolectric against FakeServer, logging a fresh user in
 * before each test and out after it. Each test taps real views and answers the bottom sheets and
 * dialogs those taps open, then checks what FakeServer.backend stored and what the screens show.
 * The click helper idles the host after every tap, so the next lookup sees what the tap produced.
 * The tests cover creating a baby on first run and then editing it from Mine, an avatar result
 * that arrives after the screen was recreated, and the checks that stop an incomplete profile from
 * being sent.
 */
package com.brisalor.robot.ui.add

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.SystemClock
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.brisalor.robot.AppHost
import com.brisalor.robot.await
import com.brisalor.robot.R
import com.brisalor.robot.server.FakeServer
import com.brisalor.robot.ui.add.activity.BindBabyInfoActivity
import com.brisalor.robot.ui.add.activity.EditBabyInfoActivity
import com.brisalor.robot.ui.chat.activity.ChatHomeActivity
import com.brisalor.robot.ui.login.HYUserManager
import com.brisalor.robot.ui.mine.activity.MineActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import java.io.File
import java.time.LocalDate

/** Job (d): the baby's profile, created in BindBabyInfoActivity and edited in EditBabyInfoActivity. */
@RunWith(RobolectricTestRunner::class)
class BabyInfoTest {

    private val host = AppHost()

    /**
     * Runs before every test, so each one starts logged in as the user with this number.
     */
    @Before
    fun login() = loginFresh("13800000006")

    @After
    fun logout() = HYUserManager.logout()

    /**
     * The host is idled after the click so posted work and newly started screens have run before
     * the test looks again.
     */
    private fun Activity.click(id: Int) = findViewById<View>(id).performClick().also { host.idle() }

    /** Clicks [id] inside the bottom sheet shown under [tag]. */
    private fun FragmentActivity.sheet(tag: String, id: Int = R.id.confirm) =
        supportFragmentManager.findFragmentByTag(tag)!!.requireView().findViewById<View>(id)

    /**
     * Opens the birthday sheet and confirms it without changing anything; the first test expects
     * the stored birthday to be LocalDate.now().
     */
    private fun pickBirthdayToday(screen: FragmentActivity) {
        screen.click(R.id.rl_birthday)
        screen.sheet("date_picker_bottom_sheet").performClick()
    }

    @Test
    fun babyCreatedOnFirstRunIsThenEditedFromMine() {
        // For a user with no baby, launch reaches the home screen and then BindBabyInfoActivity,
        // and the two are awaited in that order.
        host.launch()
        val home = host.until(ChatHomeActivity::class.java)
        val bind = host.until(BindBabyInfoActivity::class.java)
        bind.findViewById<EditText>(R.id.et_baby_name).setText("小米")
        pickBirthdayToday(bind)
        bind.click(R.id.rl_boy_check)
        // The relation also sets the user's nickname: the baby name followed by the dad suffix
        // gives "小米爸爸".
        bind.click(R.id.tv_baby_relation_dad)
        bind.click(R.id.tv_next_step)
        // Saving is asynchronous; the screen finishing marks the request's return, and RESULT_OK
        // must have been set by then.
        drive { bind.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(bind).resultCode)
        val child = FakeServer.backend.children.single()
        assertEquals(listOf("小米", LocalDate.now().toString(), 1), listOf(child.name, child.birthday, child.gender))
        assertEquals("小米爸爸", HYUserManager.getUser()!!.user!!.nickname)

        home.click(R.id.rl_mine)
        val mine = host.until(MineActivity::class.java)
        // Mine loads the baby asynchronously, so the editor is opened only after the name shows.
        drive { mine.findViewById<TextView>(R.id.tv_baby_name).text.contains("小米") }
        mine.click(R.id.tv_edit_baby_profile)
        val edit = host.next() as EditBabyInfoActivity
        edit.findViewById<EditText>(R.id.et_baby_name).setText("小米粒")
        edit.click(R.id.rl_height)
        val ruler = edit.sheet("height_picker_bottom_sheet", R.id.ruler_weight)
        // All three events share down time t, so they form one gesture: down at x 300, then a move
        // and an up at x 100, a 200-pixel drag to the left.
        val t = SystemClock.uptimeMillis()
        listOf(MotionEvent.ACTION_DOWN to 300f, MotionEvent.ACTION_MOVE to 100f, MotionEvent.ACTION_UP to 100f).forEach { (action, x) ->
            ruler.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, 10f, 0))
        }
        edit.sheet("height_picker_bottom_sheet").performClick()
        edit.click(R.id.rl_weight)
        edit.sheet("weight_picker_bottom_sheet").performClick()
        edit.click(R.id.rl_blood_type)
        // The blood type picker is a plain dialog rather than a fragment sheet, so it is reached
        // through ShadowDialog.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tvBloodA).performClick()
        edit.click(R.id.tv_next_step)
        drive { edit.isFinishing }
        // child is the object read before the edit, so these checks pass only if the backend
        // changed that record rather than adding another.
        assertEquals(listOf("小米粒", "12.0", "10.0", "A"), listOf(child.name, child.height, child.weight, child.bloodType))
    }

    @Test
    fun avatarPickedWhileTheScreenIsRecreatedIsStillUploaded() {
        shadowOf(host.app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        // The controller, not the host, owns this activity, so the test can recreate it.
        val page = Robolectric.buildActivity(EditBabyInfoActivity::class.java, Intent(host.app, EditBabyInfoActivity::class.java).putExtra("isAdd", 1)).setup()
        page.get().click(R.id.baby_avatar)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_gallery).performClick()
        // The request code comes from the first instance and is later used to deliver the result
        // to the recreated one.
        val pick = shadowOf(page.get()).nextStartedActivityForResult
        page.recreate() // e.g. the phone turned while the gallery was open
        val photo = File(host.app.cacheDir, "baby.jpg").apply { writeBytes(ByteArray(64) { it.toByte() }) }
        // The result reaches the avatar handler only if the recreated screen registered its
        // launcher again under the same request code.
        page.get().activityResultRegistry.dispatchResult(pick.requestCode, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        host.await("avatar upload") { page.get().mAvatarUrl.contains("baby_avatar_") }

        val uploaded = page.get().mAvatarUrl
        // A wrong OSS secret makes the next upload fail with an ERROR log whose message starts
        // with baby_avatar_.
        System.setProperty("robot.oss.keySecret", "not-the-key")
        try {
            page.get().onAvatarPicked(Uri.fromFile(photo))
            host.await("failed upload") { ShadowLog.getLogs().any { it.type == Log.ERROR && it.msg.startsWith("baby_avatar_") } }
        } finally {
            FakeServer.start()
        }
        // Gives any late callback from the failed upload 300 ms to run, then checks that
        // mAvatarUrl still holds the first upload.
        host.idle(300)
        assertEquals(uploaded, page.get().mAvatarUrl)
    }

    @Test
    fun incompleteFirstRunProfileIsNotSent() {
        val bind = host.start(android.content.Intent(host.app, BindBabyInfoActivity::class.java)) as BindBabyInfoActivity
        bind.click(R.id.tv_next_step)
        // Each press reports the first missing field in turn: name, birthday, gender, then
        // guardian role.
        assertEquals("请输入宝宝昵称", toastText())
        bind.findViewById<EditText>(R.id.et_baby_name).setText("小米")
        bind.click(R.id.tv_next_step)
        assertEquals("请选择宝宝生日", toastText())
        pickBirthdayToday(bind)
        bind.click(R.id.tv_next_step)
        assertEquals("请选择宝宝性别", toastText())
        bind.click(R.id.rl_girl_check)
        bind.click(R.id.tv_next_step)
        assertEquals("请选择监护人角色", toastText())
        // Waits 300 ms so any queued request would have reached the backend before checking that
        // no child exists.
        host.idle(300)
        assertTrue(FakeServer.backend.children.isEmpty())
    }
}
