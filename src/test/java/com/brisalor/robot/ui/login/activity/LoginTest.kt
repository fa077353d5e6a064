/*
 * Robolectric tests of login from launch. They cover one-tap login through the auth page of
 * PhoneNumberAuthHelper, an agreement link on that page, two kinds of one-tap failure that fall
 * back to SMS, SMS-code login, and the SMS screens' refusals. The helper's failTokenRequests and
 * simPhoneNumber switches decide how one-tap behaves, and setUp resets them together with the
 * server and the user before each test. Tests follow the screens with host.until and end by
 * checking the signed-in account or a toast.
 */
package com.brisalor.robot.ui.login.activity

import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import com.brisalor.robot.AppHost
import com.brisalor.robot.R
import com.brisalor.robot.latinTexts
import com.brisalor.robot.server.FakeServer
import com.brisalor.robot.ui.chat.activity.ChatHomeActivity
import com.brisalor.robot.ui.login.HYUserManager
import com.brisalor.robot.ui.privacy.PrivacyPolicyActivity
import com.brisalor.robot.view.VerificationCodeView
import com.mobile.auth.gatewayauth.AuthPageActivity
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Login from the start: one-tap through the number-auth SDK, and SMS-code login. */
@RunWith(RobolectricTestRunner::class)
class LoginTest {

    /**
     * Built fresh in setUp, after the user and the SDK switches have been reset.
     */
    private lateinit var host: AppHost

    // Cleared before, not after, each test: calls still running from a screen of the last test
    // keep their token instead of meeting 1002 and opening the login page in this one.
    @Before
    fun setUp() {
        FakeServer.start()
        HYUserManager.logout()
        // One-tap succeeds by default; the fallback test and smsScreen turn failure on.
        PhoneNumberAuthHelper.failTokenRequests = false
        PhoneNumberAuthHelper.simPhoneNumber = "13800000000"
        host = AppHost()
    }

    /** The home screen, once its first calls (update check, then the baby list) have come back. */
    private fun home() = host.until(ChatHomeActivity::class.java).also { home ->
        val end = System.currentTimeMillis() + 20_000
        // Polls in 20 ms idle steps for up to 20 s of real time. It does not fail on timeout
        // itself and leaves that to the assertions that follow.
        while (home.mViewModel.babyList.value == null && System.currentTimeMillis() < end) host.idle(20)
    }

    private fun lastToast() =
        ShadowToast.getLatestToast()?.view?.findViewById<TextView>(R.id.toast_text)?.text?.toString()

    /**
     * Each child of the verification view is a FrameLayout whose first child is an EditText; the
     * tests fill six of them, one character each.
     */
    private fun boxes(view: VerificationCodeView) =
        (0 until view.childCount).map { (view.getChildAt(it) as FrameLayout).getChildAt(0) as EditText }

    /** Launch to the SMS screen through a failing one-tap, enter [phone] and ask for a code. */
    private fun smsScreen(phone: String): SendSmsActivity {
        // A failing one-tap is the route from launch to the SMS screen.
        PhoneNumberAuthHelper.failTokenRequests = true
        host.launch()
        val send = host.until(SendSmsActivity::class.java)
        send.findViewById<EditText>(R.id.et_phone_number).setText(phone)
        send.findViewById<CheckBox>(R.id.cb_terms).isChecked = true
        send.findViewById<View>(R.id.btn_get_code).performClick()
        return send
    }

    @Test
    fun oneTapLoginOpensChatHome() {
        PhoneNumberAuthHelper.simPhoneNumber = "13900000007"
        host.launch()
        host.until(OneKeyActivity::class.java)
        // OneKeyActivity comes first and then hands over to the SDK's auth page.
        val page = host.until(AuthPageActivity::class.java)
        assertEquals(emptyList<String>(), page.latinTexts())
        page.findViewById<View>(com.mobile.auth.R.id.authsdk_login_view).performClick()
        home()
        // The account stored after login is the SIM's number.
        assertEquals("13900000007", HYUserManager.getUser()?.user?.account)
    }

    @Test
    fun agreementNameOnOneTapPageOpensThatAgreement() {
        host.launch()
        val line = host.until(AuthPageActivity::class.java).findViewById<TextView>(com.mobile.auth.R.id.pns_protocol_textview)
        // The tapped link's span, as LinkMovementMethod finds it (Robolectric's text widths can't place a touch).
        val at = line.text.indexOf("《服务协议》")
        (line.text as Spanned).getSpans(at, at + 1, ClickableSpan::class.java).single().onClick(line)
        // The span's click opens the agreement page, titled with the name that was tapped.
        val page = host.until(PrivacyPolicyActivity::class.java)
        assertEquals("《服务协议》", page.mBinding!!.toolBar.textTitle.text.toString())
        assertEquals("https://company.example/user-service-agreement/", shadowOf(page.mBinding!!.webView).lastLoadedUrl)
    }

    @Test
    fun oneTapFailureFallsBackToSms() {
        // The SDK gives no token: the network hint, then SMS login.
        PhoneNumberAuthHelper.failTokenRequests = true
        host.launch()
        val oneKey = host.until(OneKeyActivity::class.java)
        host.until(SendSmsActivity::class.java)
        // The first phase ends on the SMS screen with the network hint shown and nobody signed in.
        assertEquals("当前网络无法完成一键登录，请关闭 WiFi 后重试或使用短信登录", lastToast())
        assertFalse(HYUserManager.isLoggedIn())

        // The server refuses the token (no number in it): SMS login as well.
        PhoneNumberAuthHelper.failTokenRequests = false
        PhoneNumberAuthHelper.simPhoneNumber = ""
        host.launch()
        host.until(OneKeyActivity::class.java)
        host.until(AuthPageActivity::class.java)
            .findViewById<View>(com.mobile.auth.R.id.authsdk_login_view).performClick()
        host.until(SendSmsActivity::class.java)
        // A refusal by the server gives a different toast from the SDK failure above.
        assertEquals("一键登录失败切换到其他登录方式", lastToast())
        assertFalse(HYUserManager.isLoggedIn())
    }

    @Test
    fun smsCodeLoginOpensChatHome() {
        val phone = "13700000003"
        val send = smsScreen(phone)
        // Asking for a code moves on to SmsLoginActivity, which gets the number as an extra.
        val sms = host.until(SmsLoginActivity::class.java)
        assertEquals(emptyList<String>(), send.latinTexts() + sms.latinTexts())
        assertEquals(phone, sms.intent.getStringExtra("phone"))
        // The code is read from the backend's record for this phone; !! fails the test if none was
        // sent.
        val code = FakeServer.backend.smsCode(phone)!!
        // Filling the boxes alone starts the login, with no button tap.
        boxes(sms.findViewById(R.id.verificationView)).forEachIndexed { i, box -> box.setText(code.substring(i, i + 1)) }
        home()
        assertEquals(phone, HYUserManager.getUser()?.user?.account)
    }

    @Test
    fun screenRefusesEmptyPhoneAndWrongCode() {
        val send = smsScreen("")
        // An empty number is caught before any request: a toast appears and no screen is started.
        host.idle(200)
        assertEquals("请输入手机号", lastToast())
        assertNull(shadowOf(host.app).nextStartedActivity)

        val phone = "13700000004"
        send.findViewById<EditText>(R.id.et_phone_number).setText(phone)
        send.findViewById<View>(R.id.btn_get_code).performClick()
        val sms = host.until(SmsLoginActivity::class.java)
        // Picks a code sure to differ from the real one: 111111 when the real code is 000000, and
        // 000000 otherwise.
        val wrong = if (FakeServer.backend.smsCode(phone) == "000000") "111111" else "000000"
        val boxes = boxes(sms.findViewById(R.id.verificationView))
        boxes.forEachIndexed { i, box -> box.setText(wrong.substring(i, i + 1)) }
        val end = System.currentTimeMillis() + 20_000
        // Waits up to 20 s for the screen to clear the boxes after the refusal, watching the last
        // box.
        while (boxes[5].text.isNotEmpty() && System.currentTimeMillis() < end) host.idle(50)
        assertEquals("", sms.findViewById<VerificationCodeView>(R.id.verificationView).getCode())
        assertEquals("验证码填写错误", lastToast())
        assertFalse(sms.isFinishing)
        assertNull(shadowOf(host.app).nextStartedActivity)
        assertFalse(HYUserManager.isLoggedIn())
    }
}
