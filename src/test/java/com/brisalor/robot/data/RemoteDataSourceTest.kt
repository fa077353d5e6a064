package com.brisalor.robot.data

import com.brisalor.robot.AppHost
import com.brisalor.robot.await
import com.brisalor.robot.signIn
import com.brisalor.robot.net.ServerConfig
import com.brisalor.robot.server.FakeServer
import com.brisalor.robot.ui.login.HYUserManager
import com.brisalor.robot.ui.login.activity.LoginViewModel
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Collections
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

internal fun json(text: String) = text.toRequestBody("application/json".toMediaType())

@RunWith(RobolectricTestRunner::class)
class RemoteDataSourceTest {
    private lateinit var host: AppHost
    private val backend = FakeServer.backend

    @Before
    fun start() {
        FakeServer.start()
        backend.clear()
        host = AppHost()
    }

    @After
    fun end() = HYUserManager.logout()

    @Test
    fun smsLoginThroughLoginViewModelThenTokenGoesWithNextCall() {
        val phone = "13800000011"
        val model = LoginViewModel()
        model.mHYLoginResult.observeForever { HYUserManager.login(it) } // as SmsLoginActivity does
        model.sendSmsCode(phone, "+86")
        host.await { backend.smsCode(phone) != null }
        model.smsLogin(phone, backend.smsCode(phone)!!)
        host.await { HYUserManager.isLoggedIn() }
        assertEquals(backend.users[phone]!!.uuid, HYUserManager.getUuid())
        // The stand-in sets the nickname of the user its received bearer token names.
        assertEquals(0, runBlocking { RemoteDataSource.userInfoEdit(json("""{"nickname":"小明妈妈"}""")) }?.code)
        assertEquals("小明妈妈", backend.users[phone]!!.nickname)
    }

    @Test
    fun failedCallReadsAsNullOrFalse() {
        backend.offline = true
        runBlocking {
            assertFalse(RemoteDataSource.sendSmsCode("13800000012"))
            assertNull(RemoteDataSource.smsLogin("13800000012", "123456"))
        }
    }

    @Test
    fun chatStreamGivesDeltasThenCompletionAndRefusalAsError() {
        val deltas = Collections.synchronizedList(mutableListOf<String>())
        val errors = Collections.synchronizedList(mutableListOf<Throwable>())
        fun stream() = CountDownLatch(1).also { done ->
            StreamChatClient().streamChat(ServerConfig.url("https://service.example/api/v1/agent/conversation"),
                json("""{"content":"宝宝哭了"}"""), onDelta = { deltas += it },
                onComplete = { done.countDown() }, onError = { errors += it; done.countDown() })
            assertTrue(done.await(5, TimeUnit.SECONDS))
        }
        stream() // no token: the stand-in refuses
        assertEquals("HTTP 401", errors.single().message)
        signIn("13800000013")
        errors.clear()
        stream()
        assertTrue(errors.isEmpty())
        val events = deltas.map { JSONObject(it) }
        assertEquals(1, events.first().getInt("thinking_flag"))
        assertTrue(events.drop(1).joinToString("") { it.getString("content") }.startsWith("关于「宝宝哭了」"))
    }
}
