/*
 * Holds the helpers the chat tests share, and the tests of the chat home itself, run against
 * FakeServer. The helpers sign in new users, bind a baby and robot, drive the main looper until a
 * condition holds, and read what the chat list and toasts show. Each ChatHomeTest starts with a
 * new user whose baby has a robot and opens the home page with home(). It then types, taps or
 * injects results and waits for the streamed reply to settle. Views are read on the main thread
 * while the looper is driven a frame at a time, so every check on asynchronous work goes through
 * waitFor.
 */
package com.brisalor.robot.ui.chat

import com.brisalor.robot.signIn
import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.brisalor.robot.AppHost
import com.brisalor.robot.R
import com.brisalor.robot.data.RemoteDataSource
import com.brisalor.robot.server.FakeServer
import com.brisalor.robot.ui.chat.activity.ChatHomeActivity
import com.brisalor.robot.ui.chat.adapter.ChatMultiAdapter
import com.brisalor.robot.ui.login.HYUserManager
import com.brisalor.robot.view.chatview.AgentTextHolder
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.Duration
import java.util.Base64

/**
 * Seeded from the clock so that numbers differ from one run to the next.
 */
private var serial = System.currentTimeMillis() % 100_000_000

/** A phone number the stand-in has not seen (its state is kept across tests: nothing is cleared). */
internal fun newPhone() = "139" + (serial++ % 100_000_000).toString().padStart(8, '0')

internal fun login(phone: String = newPhone()) = runBlocking {
    signIn(phone)
}

/** A baby for the logged-in user, and a robot bound by the QR code's serial when [sn] is given. */
internal fun addBaby(sn: String? = "SN" + HYUserManager.getUser()!!.user!!.account) = runBlocking {
    RemoteDataSource.bindBaby("""{"name":"小宝","gender":1,"birthday":"2024-01-01"}""".toRequestBody("application/json".toMediaType()))
    sn?.let { RemoteDataSource.appBindDevice(Base64.getUrlEncoder().encodeToString(it.toByteArray())) }
}

/** Drives the main looper (its clock a frame at a time) until [done], waiting for other threads. */
internal fun waitFor(millis: Long = 20_000, done: () -> Boolean) {
    val end = System.currentTimeMillis() + millis
    while (!done()) {
        if (System.currentTimeMillis() > end) throw AssertionError("timed out")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
        Thread.sleep(10)
    }
}

/**
 * The home page counts as loaded once the suggestion card is in the list.
 */
internal fun AppHost.home(): ChatHomeActivity =
    launch().let { until(ChatHomeActivity::class.java) }.also { a -> waitFor { a.types().contains(ChatMultiAdapter.TYPE_SUGGEST) } }

/**
 * Reads view types from the adapter, so items that aren't laid out count too, unlike shown().
 */
internal fun ChatHomeActivity.types() = (0 until adapter.itemCount).map { adapter.getItemViewType(it) }

/** The texts the chat list shows, item by item (laid-out items only). */
internal fun ChatHomeActivity.shown(): List<String> = mBinding!!.recyclerView.let { rv ->
    (0 until rv.childCount).map { texts(rv.getChildAt(it)).joinToString("|") }
}

/**
 * Depth first, in child order.
 */
internal fun texts(v: View): List<String> = when (v) {
    is TextView -> listOf(v.text.toString())
    is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
    else -> emptyList()
}

/**
 * Matches the whole text exactly; the first match found depth first wins.
 */
internal fun View.withText(text: String): View? =
    if (this is TextView && this.text.toString() == text) this
    else (this as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { g.getChildAt(it).withText(text) } }

/**
 * Null when there is no toast or its view has no toast_text.
 */
internal fun toastText() = ShadowToast.getLatestToast()?.view?.findViewById<TextView>(R.id.toast_text)?.text?.toString()

@RunWith(RobolectricTestRunner::class)
class ChatHomeTest {
    private val host by lazy { AppHost() }

    @Before
    fun start() {
        // Every test gets a fresh user whose baby has a robot.
        FakeServer.start()
        login()
        addBaby()
    }

    // The looper is idled first, so pending work finishes while the user is still logged in.
    @After
    fun logout() = host.idle(300).also { HYUserManager.logout() }

    private fun ChatHomeActivity.send(text: String) {
        mBinding!!.editText.setText(text)
        mBinding!!.imgSend.performClick()
        // A reply is complete once streaming has stopped and the last item is the MORE card.
        waitFor { !isStreamingOutput && types().last() == ChatMultiAdapter.TYPE_MORE }
    }

    @Test
    fun typedMessageStreamsReplyUnderThinkingBanner() {
        val a = host.home()
        val b = a.mBinding!!
        b.imgSend.performClick()
        // An empty message leaves only the suggestion card.
        assertEquals("an empty message is not sent", listOf(ChatMultiAdapter.TYPE_SUGGEST), a.types())
        b.editText.setText("宝宝哭了怎么办")
        b.imgSend.performClick()
        val end = System.currentTimeMillis() + 20_000
        // Runs posted work without moving the looper's clock, and gives up after 20 s, leaving the
        // assertion below to fail.
        while (b.tvThinkingBanner.visibility != View.VISIBLE && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        assertEquals("💭 正在理解：宝宝哭了怎么办", b.tvThinkingBanner.text.toString())
        waitFor { !a.isStreamingOutput && a.types().last() == ChatMultiAdapter.TYPE_MORE }
        // The reply folds in the question and the baby's name from addBaby.
        assertTrue(a.shown().any { "关于「宝宝哭了怎么办」：结合小宝的情况，建议先观察宝宝的状态，有变化随时告诉我。" in it })
    }

    @Test
    fun streamedReplyRendersWhileChunksKeepComing() {
        val a = host.home()
        // The holder is built apart from the list, so only its own rendering is exercised.
        val holder = AgentTextHolder(LayoutInflater.from(a).inflate(R.layout.item_agent_text, a.mBinding!!.recyclerView, false))
        var text = ""
        repeat(20) { i -> // a chunk every frame, as the list hands on a fast stream
            text += "第${i}段"
            holder.updateTextOnly(text, isLastAgent = true)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
            Thread.sleep(20) // the parse runs off the main thread
            shadowOf(Looper.getMainLooper()).idle()
        }
        // Content must have been rendered even though a new chunk came every frame.
        assertTrue("no render while the chunks kept coming", holder.contentContainer.childCount > 0)
        holder.release()
    }

    @Test
    fun refusedStreamLeavesNoEmptyAnswer() {
        val a = host.home()
        // Deleting the account ends the session, so the stream is refused.
        runBlocking { RemoteDataSource.accountDelete() } // the session ends on the server
        a.mBinding!!.editText.setText("在吗")
        a.mBinding!!.imgSend.performClick()
        waitFor { !a.isStreamingOutput }
        // Only the suggestion and the user's own message remain: the refused reply adds no empty
        // answer.
        assertEquals(listOf(ChatMultiAdapter.TYPE_SUGGEST, ChatMultiAdapter.TYPE_USER_TEXT), a.types())
    }

    @Test
    fun historyReloadsAndPagesUpward() {
        val http = OkHttpClient()
        // Eleven rounds are posted straight to the server before the page opens.
        repeat(11) { i ->
            http.newCall(Request.Builder().url(FakeServer.start() + "/api/v1/agent/conversation")
                .header("Authorization", "Bearer ${HYUserManager.getToken()}")
                .post("""{"content":"问题$i"}""".toRequestBody("application/json".toMediaType())).build()).execute().close()
        }
        val a = host.home()
        val rv = a.mBinding!!.recyclerView
        rv.scrollToPosition(0) // up to the oldest: page two (round 0) goes above page one (rounds 1-10)
        // Page one is a time item plus ten rounds of question and answer, which makes 21 items.
        // Page two adds round 0 as a time item, a question and an answer, which makes 3 more. The
        // suggestion card brings the total to 25.
        waitFor { a.adapter.itemCount == 25 }
        val page = listOf(ChatMultiAdapter.TYPE_TIME) + List(10) { listOf(ChatMultiAdapter.TYPE_USER_TEXT, ChatMultiAdapter.TYPE_AGENT_TEXT) }.flatten()
        assertEquals(page.take(3) + page + ChatMultiAdapter.TYPE_SUGGEST, a.types())
        rv.scrollToPosition(0)
        // Scrolled to the top again, the first laid-out items are round 0's time, question and
        // answer.
        waitFor { a.shown().getOrNull(1)?.endsWith("|问题0") == true }
        assertTrue(a.shown()[0].matches(Regex("\\d\\d:\\d\\d")))
        assertTrue(a.shown()[2].startsWith("|关于「问题0」"))
    }

    @Test
    fun tappedMoreCardSendsItsQuestion() {
        val a = host.home()
        assertTrue(a.shown().single().contains("今天想了解小宝的什么？"))
        a.send("宝宝哭了怎么办")
        val rv = a.mBinding!!.recyclerView
        val more = rv.findViewHolderForAdapterPosition(a.adapter.itemCount - 1)!!.itemView.findViewById<RecyclerView>(R.id.rv_more)
        assertEquals("详细说说宝宝哭了怎么办", texts(more.getChildAt(0)).single())
        more.getChildAt(0).performClick()
        // More than four items means a second round has arrived after the suggestion, question,
        // answer and MORE card.
        waitFor { a.types().size > 4 && !a.isStreamingOutput && a.types().last() == ChatMultiAdapter.TYPE_MORE }
        // The first MORE card is gone once the new one arrives.
        assertEquals(1, a.types().count { it == ChatMultiAdapter.TYPE_MORE })
        assertTrue(a.shown().any { "关于「详细说说宝宝哭了怎么办」" in it })
    }

    @Test
    fun likeReachesFeedbackAndRefusalsAreShown() {
        val a = host.home()
        a.send("宝宝哭了怎么办")
        val rv = a.mBinding!!.recyclerView
        // itemCount - 2 is the answer, just above the MORE card.
        rv.findViewHolderForAdapterPosition(a.adapter.itemCount - 2)!!.itemView.findViewById<View>(R.id.imgZan).performClick()
        waitFor { toastText() == "感谢反馈" }
        // An unknown session and a null one each give their own refusal toast.
        a.mViewModel.agent2gFeedback("s-unknown", "dislike")
        waitFor { toastText() == "会话不存在" }
        a.mViewModel.agent2gFeedback(null, "like")
        waitFor { toastText() == "暂时无法反馈" }
    }

    @Test
    fun pickedImageIsUploadedAndSentWithTheMessage() {
        val a = host.home()
        val b = a.mBinding!!
        // Opens the image dialog, chooses the gallery, and answers the started request with the
        // file's Uri.
        fun pick(file: File) {
            b.imgInputCamera.performClick()
            waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
            ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_gallery).performClick()
            val request = shadowOf(a).nextStartedActivityForResult
            shadowOf(a).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        }
        // The file is never written, so the upload fails.
        pick(File(a.cacheDir, "missing.jpg"))
        waitFor { toastText() == "图片上传失败" }
        assertEquals(View.GONE, b.llInputImagePreview.visibility)

        pick(File(a.cacheDir, "baby.jpg").apply { writeBytes(ByteArray(64) { it.toByte() }) })
        waitFor { b.imgSend.visibility == View.VISIBLE }
        val user = HYUserManager.getUser()!!.user!!
        val key = FakeServer.backend.storage.keys("upload/${user.uuid}/").single()
        // The uploaded file is stored under the user's uuid, the robot's serial, today's date and
        // the file name.
        assertEquals("upload/${user.uuid}/SN${user.account}/${java.time.LocalDate.now()}/baby.jpg", key)
        assertEquals(64, FakeServer.backend.storage.read(key)!!.size)
        b.imgSend.performClick()
        // The preview closes as soon as the message is sent, before any reply.
        assertEquals(View.GONE, b.llInputImagePreview.visibility)
        waitFor { !a.isStreamingOutput }
        assertTrue(a.shown().any { "（已收到1个附件）" in it })
    }

    @Test
    fun voiceInputWithoutApiKeyShowsTheEngineError() {
        // Cleared so that the voice engine has no API key.
        System.clearProperty("dashscope.api.key")
        val a = host.home()
        val b = a.mBinding!!
        shadowOf(a.application).grantPermissions(Manifest.permission.RECORD_AUDIO)
        // Switches the input to the hold-to-talk button.
        b.imgInputMode.performClick()
        assertEquals(View.VISIBLE, b.btnHoldTalk.visibility)
        b.btnHoldTalk.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10f, 10f, 0))
        waitFor { toastText() == "语音识别未配置 API Key" }
        assertEquals(View.GONE, b.voiceOverlay.visibility)
        // After the error, the overlay is hidden and the button's label is back to its idle text.
        assertEquals("按住说话", b.btnHoldTalk.text.toString())
    }
}
