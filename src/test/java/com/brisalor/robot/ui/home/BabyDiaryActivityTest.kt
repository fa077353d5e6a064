/*
 * Covers the baby diary screen. Opened from chat, it lists album days page by page, opens a day in
 * the media pager and saves its photo to the gallery. It also swaps between the album's empty view
 * and the network empty view as connectivity changes. Connectivity is driven by writing the
 * NetworkMonitor state flow directly, and the After step sets it back to online so later tests
 * start connected.
 */
package com.brisalor.robot.ui.home

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.brisalor.robot.AppHost
import com.brisalor.robot.R
import com.brisalor.robot.net.NetworkMonitor
import com.brisalor.robot.server.FakeServer
import com.brisalor.robot.ui.chat.activity.ChatHomeActivity
import com.brisalor.robot.ui.home.activity.BabyDiaryActivity
import com.brisalor.robot.ui.home.activity.VideoPlayActivity
import com.brisalor.robot.ui.login.HYUserManager
import kotlinx.coroutines.flow.MutableStateFlow
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.LocalDate
import java.time.format.DateTimeFormatter

@RunWith(RobolectricTestRunner::class)
class BabyDiaryActivityTest {

    private val host = AppHost()

    @After
    fun forgetUser() {
        online.value = true
        HYUserManager.logout()
    }

    @Test
    fun diaryFromChatPagesDaysAndItsPagerSavesThePhotoToTheGallery() {
        val baby = userWithBaby()
        val now = System.currentTimeMillis()
        // Twenty-one photos, one per day going back from now, all sharing the same uploaded URL.
        val url = uploadPhotos(baby.id, *LongArray(21) { now - it * DAY })
        host.launch()
        host.until(ChatHomeActivity::class.java).findViewById<View>(R.id.rl_emotion).performClick()
        val diary = host.next() as BabyDiaryActivity
        val list = diary.findViewById<RecyclerView>(R.id.recyclerView)
        // The first page holds 20 days.
        host.waitFor { list.adapter!!.itemCount == 20 }
        // Scrolling far past the end makes the list ask for the next page.
        list.scrollBy(0, 1_000_000)
        host.waitFor { list.adapter!!.itemCount == 22 } // the second page's day and the footer
        list.scrollToPosition(0)
        host.idle()
        // After scrolling back, the first child is today's row, labelled as today.
        val today = list.getChildAt(0)
        assertEquals("今天", today.findViewById<TextView>(R.id.tv_date_primary).text)
        (today.findViewById<View>(R.id.iv_photo).parent as View).performClick()

        val pager = host.next() as VideoPlayActivity
        // The pager's title is today's month and day, and its description counts one photo.
        assertEquals(LocalDate.now().format(DateTimeFormatter.ofPattern("M月dd日")), pager.findViewById<TextView>(R.id.text_title).text)
        assertEquals("1张照片", pager.findViewById<TextView>(R.id.tv_media_desc).text)
        pager.findViewById<View>(R.id.iv_download).performClick()
        host.waitFor { toast() == "已保存到相册" }
        // The storage key is the URL's path after /robot-files/. The saved copy in the cache
        // directory is named by the key's last segment and must match the stored bytes exactly.
        val key = url.substringAfter("/robot-files/")
        assertArrayEquals(FakeServer.backend.storage.read(key), File(pager.cacheDir, key.substringAfterLast('/')).readBytes())
    }

    @Test
    fun emptyAlbumShowsTheDiaryEmptyViewAndOfflineTheNetworkOne() {
        userWithBaby()
        // Opened directly, with no photos uploaded.
        val diary = host.start(android.content.Intent(host.app, BabyDiaryActivity::class.java))
        val diaryEmpty = diary.findViewById<View>(R.id.diaryEmptyHost)
        val networkEmpty = diary.findViewById<View>(R.id.networkEmptyHost)
        host.waitFor { diaryEmpty.visibility == View.VISIBLE }

        // Going offline hides the album's empty view and shows the network one. Refreshing while
        // still offline only shows the network error toast.
        online.value = false
        host.idle()
        assertEquals(listOf(View.GONE, View.VISIBLE), listOf(diaryEmpty.visibility, networkEmpty.visibility))
        diary.findViewById<View>(R.id.btnNetworkRefresh).performClick()
        assertEquals(diary.getString(R.string.network_error_toast), toast())

        // Back online, the album's empty view returns without any tap.
        online.value = true
        host.waitFor { diaryEmpty.visibility == View.VISIBLE }
        assertEquals(View.GONE, networkEmpty.visibility)
    }

    /**
     * Reads the text of the app's custom toast layout, or null when no toast has been shown.
     */
    private fun toast() = ShadowToast.getLatestToast()?.view?.findViewById<TextView>(R.id.toast_text)?.text?.toString()

    /**
     * Reaches NetworkMonitor's private static _online flow by reflection (get(null) reads a static
     * field), so tests can switch the app between online and offline.
     */
    @Suppress("UNCHECKED_CAST")
    private val online = NetworkMonitor::class.java.getDeclaredField("_online")
        .apply { isAccessible = true }.get(null) as MutableStateFlow<Boolean>
}
