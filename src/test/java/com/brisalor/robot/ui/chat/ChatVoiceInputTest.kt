/*
 * Tests hold-to-talk voice input on the chat home screen, feeding scripted audio through
 * Robolectric's AudioRecord source to a fake speech-recognition service in FakeServer. Mic hands
 * out the PCM queued by play until nothing is left, and voice builds that PCM. Each test plays
 * audio, presses the button, waits for the mic to drain and releases, then reads back the text the
 * server quoted in its reply. Two tests make the recognition connection drop once and expect the
 * sent text to still include audio heard while offline.
 */
package com.brisalor.robot.ui.chat

import android.Manifest
import android.graphics.Bitmap
import android.net.ConnectivityManager
import android.view.MotionEvent
import com.brisalor.robot.AppHost
import com.brisalor.robot.server.FakeServer
import com.brisalor.robot.ui.chat.activity.ChatHomeActivity
import com.brisalor.robot.ui.chat.adapter.ChatMultiAdapter
import com.brisalor.robot.ui.login.HYUserManager
import com.brisalor.robot.utils.BlurUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowAudioRecord
import org.robolectric.shadows.ShadowNetwork
import kotlin.math.sin

/** The microphone under Robolectric's AudioRecord: hands on what [play] queued, then hears nothing. */
private class Mic : ShadowAudioRecord.AudioRecordSource {
    /**
     * Queued audio not yet read; play and reads both lock on this Mic.
     */
    private var pcm = ByteArray(0)
    val drained get() = synchronized(this) { pcm.isEmpty() }

    @Synchronized fun play(vararg parts: ByteArray) { pcm += parts.reduce(ByteArray::plus) }

    override fun readInByteArray(audioData: ByteArray, offset: Int, size: Int, blocking: Boolean): Int {
        // Copies at most size bytes and keeps only the unread tail: with 38400 bytes queued and
        // size 3200, 35200 remain.
        val n = synchronized(this) { minOf(size, pcm.size).also { pcm.copyInto(audioData, offset, 0, it); pcm = pcm.copyOfRange(it, pcm.size) } }
        // With nothing queued it sleeps 5 ms, so the recording thread does not spin on zero-byte
        // reads.
        if (n == 0) Thread.sleep(5)
        return n
    }
}

/** [ms] of a 440 Hz voice (or of silence) as 16 kHz 16-bit little-endian PCM. */
private fun voice(ms: Int, quiet: Boolean = false) = ByteArray(ms * 32).also { b ->
    if (!quiet) for (i in 0 until ms * 16) {
        // 32 bytes per ms is 16 samples per ms at 16 kHz, two bytes each, so 1200 ms gives 19200
        // samples in 38400 bytes. The amplitude of 6000 fits in 16 bits.
        val s = (6000 * sin(2 * Math.PI * 440 * i / 16000)).toInt()
        // Low byte first, then the high byte, for little-endian order.
        b[2 * i] = s.toByte(); b[2 * i + 1] = (s shr 8).toByte()
    }
}

@RunWith(RobolectricTestRunner::class)
class ChatVoiceInputTest {
    /**
     * Created on first use rather than when the test instance is built.
     */
    private val host by lazy { AppHost() }
    private val mic = Mic()

    @Before
    fun start() {
        FakeServer.start()
        login()
        addBaby()
        FakeServer.backend.asr.apiKey = "sk-test"
        // Both the fake recognition service and the app's key property get sk-test.
        System.setProperty("dashscope.api.key", "sk-test")
        ShadowAudioRecord.setSource(mic)
    }

    @After
    fun stop() = host.idle(300).also { HYUserManager.logout(); System.clearProperty("dashscope.api.key") }

    private fun ChatHomeActivity.holdToTalk(): () -> Unit {
        shadowOf(application).grantPermissions(Manifest.permission.RECORD_AUDIO)
        // Switches the input to hold-to-talk before pressing.
        mBinding!!.imgInputMode.performClick()
        mBinding!!.btnHoldTalk.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10f, 900f, 0))
        // The release is returned as a closure, so the test can feed audio between the press and
        // the release.
        return { mBinding!!.btnHoldTalk.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 10f, 900f, 0)) }
    }

    /** The text the voice was sent as, read off the reply the server built from the message. */
    private fun ChatHomeActivity.sentText(): String {
        // The reply is complete when more than two items are listed, streaming has stopped and the
        // last item is of TYPE_MORE.
        waitFor { types().size > 2 && !isStreamingOutput && types().last() == ChatMultiAdapter.TYPE_MORE }
        assertEquals("按住说话", mBinding!!.btnHoldTalk.text.toString())
        // The reply quotes the sent text between 「 and 」, and the first such quote is returned.
        return shown().firstNotNullOf { Regex("关于「(.*?)」").find(it)?.groupValues?.get(1) }
    }

    @Test
    fun heldVoiceButtonSendsWhatTheRecognizerHeard() {
        val a = host.home()
        mic.play(voice(1200))
        val release = a.holdToTalk()
        waitFor { mic.drained }
        release()
        // The expected text follows from the 1200 ms of audio played.
        assertEquals("说了1.2秒", a.sentText())
    }

    @Test
    fun droppedConnectionResumesFromTheCacheOnRelease() {
        FakeServer.backend.asr.drops = 1
        val a = host.home()
        mic.play(voice(800), voice(600, quiet = true)) // a turn, then a pause that ends it; the server goes away
        val release = a.holdToTalk()
        waitFor { a.mBinding!!.tvVoiceHint.text.toString() == "网络中断，录音将在恢复后续传" }
        mic.play(voice(500)) // heard offline: cached only
        waitFor { mic.drained }
        release()
        // Both the 0.8 s turn and the 0.5 s heard while offline are sent, in that order.
        assertEquals("说了0.8秒说了0.5秒", a.sentText())
    }

    @Test
    fun networkBackWhileHoldingReconnectsBeforeTheRelease() {
        FakeServer.backend.asr.drops = 1
        val a = host.home()
        mic.play(voice(800), voice(600, quiet = true))
        val release = a.holdToTalk()
        val hint = a.mBinding!!.tvVoiceHint
        waitFor { hint.text.toString() == "网络中断，录音将在恢复后续传" }
        val connectivity = shadowOf(a.getSystemService(ConnectivityManager::class.java))
        // Reports a network becoming available to every registered callback while the button is
        // still held.
        connectivity.networkCallbacks.forEach { it.onAvailable(ShadowNetwork.newInstance(1)) }
        waitFor { hint.text.toString() == "松手发送，上移取消" } // still held
        mic.play(voice(500))
        waitFor { mic.drained }
        release()
        assertEquals("说了0.8秒说了0.5秒", a.sentText())
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // legacy shadow bitmaps never check for a recycled source
    fun recordingBackdropBlurGivesAUsableBitmap() {
        // A 360×640 bitmap blurred with radius 48f must come back unrecycled and at full height.
        val backdrop = BlurUtils.blur(Bitmap.createBitmap(360, 640, Bitmap.Config.ARGB_8888), 48f)
        assertFalse(backdrop.isRecycled)
        assertEquals(640, backdrop.height)
    }
}
