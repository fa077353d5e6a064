/*
 * Connects WsManager to FakeServer's socket as a freshly signed-in user with one bound robot, and
 * checks the callbacks it delivers. onConnected must fire after connect and again after reconnect,
 * and onRobotCallAnswered must carry the robot's uid after a call. A command to a robot the user
 * has not bound must give onError with code 4004. The callback records into fields that the test
 * waits on. end removes the callback and disconnects, so later tests do not call into this one.
 */
package com.brisalor.robot.ws

import android.util.Base64
import com.brisalor.robot.AppHost
import com.brisalor.robot.data.RemoteDataSource
import com.brisalor.robot.await
import com.brisalor.robot.signIn
import com.brisalor.robot.server.FakeServer
import com.brisalor.robot.ui.login.HYUserManager
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class WsManagerTest {
    /**
     * These are written by the callback and polled by await. null or false means the event has not
     * arrived yet.
     */
    private var uid: Int? = null
    private var error: Int? = null
    private var connected = false
    private val callback = object : WsCallback {
        override fun onConnected() { connected = true }
        override fun onRobotCallAnswered(eventId: String, deviceSn: String, shengwangUid: Int) { uid = shengwangUid }
        override fun onError(eventId: String, errorCode: Int) { error = errorCode }
    }

    @After
    fun end() {
        WsManager.removeCallback(callback)
        WsManager.disconnect()
        HYUserManager.logout()
    }

    @Test
    fun connectsWithTokenAndRobotAnswersCall() {
        FakeServer.start()
        val host = AppHost()
        signIn("13800000031")
        val sn = "QN0031"
        // URL-safe with no line breaks, the same bind form MineFixture sends.
        val bindData = Base64.encodeToString(sn.toByteArray(), Base64.URL_SAFE or Base64.NO_WRAP)
        // Code 0 means the bind succeeded.
        assertEquals(0, runBlocking { RemoteDataSource.appBindDevice(bindData) }?.code)
        WsManager.disconnect() // a screen of an earlier test may have left the socket open
        WsManager.addCallback(callback)
        WsManager.connect() // the stand-in opens the socket only for a known bearer token
        host.await { connected }
        // Reset so that only the new socket's onConnected ends the next wait.
        connected = false
        WsManager.reconnect() // the old socket's close comes after the new socket is open
        host.await { connected }
        host.idle(500)
        WsManager.sendPhoneCall(sn)
        host.await { uid != null }
        // The uid must equal the robotUid the backend keeps for this robot.
        assertEquals(FakeServer.backend.devices[sn]!!.robotUid, uid)
        WsManager.sendAdjustVolume("QN-NOT-MINE", 30) // a robot the user has not bound
        host.await { error != null }
        assertEquals(4004, error)
    }
}
