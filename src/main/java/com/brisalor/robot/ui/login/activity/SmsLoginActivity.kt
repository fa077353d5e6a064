/*
 * Logs a user in with a six-digit SMS code sent to the phone number passed in the intent. Once six
 * characters are entered, the verification view starts a login request. The view model's LiveData
 * results then control the loading state, the toasts, clearing the code and moving to
 * ChatHomeActivity. A 60-second resend cooldown is worked out from the send timestamp, restarted
 * after each successful resend, and returned to the caller when the activity finishes.
 */
package com.brisalor.robot.ui.login.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.provider.Settings
import android.util.Log
import android.view.WindowManager
import com.brisalor.robot.R
import com.brisalor.robot.base.BaseActivity
import com.brisalor.robot.databinding.ActivitySendSmsBinding
import com.brisalor.robot.ui.chat.activity.ChatHomeActivity
import com.brisalor.robot.ui.login.HYUserManager
import com.brisalor.robot.utils.NetUtil
import com.brisalor.robot.utils.dialog.CommonHBtnDialog
import com.brisalor.robot.view.VerificationCodeView

class SmsLoginActivity : BaseActivity<ActivitySendSmsBinding, LoginViewModel>() {

    companion object {
        private const val EXTRA_PHONE = "phone"
        /**
         * Also the key of the result extra set in finish, so the caller can read back the latest
         * send time.
         */
        const val EXTRA_SEND_AT = "sendAt"

        /**
         * When sendAt is left out it defaults to now, so the screen opens with the full cooldown.
         */
        fun createIntent(context: Context, phone: String, sendAt: Long = System.currentTimeMillis()): Intent {
            return Intent(context, SmsLoginActivity::class.java).apply {
                putExtra(EXTRA_PHONE, phone)
                putExtra(EXTRA_SEND_AT, sendAt)
            }
        }

        fun startActivity(context: Context, phone: String, sendAt: Long = System.currentTimeMillis()) {
            context.startActivity(createIntent(context, phone, sendAt))
        }
    }

    private var countDownTimer: CountDownTimer? = null
    /**
     * Epoch milliseconds of the last successful send; it sets the cooldown start and is what
     * finish reports.
     */
    private var lastSendAt: Long = 0L
    /**
     * Cooldown length in seconds; startCountDown multiplies it by 1000.
     */
    private val totalTime = 60L
    /**
     * Set just before smsLogin and cleared by both login observers; while true, further
     * six-character codes are ignored.
     */
    var isLoginRequesting = false
    private var networkErrorDialog: CommonHBtnDialog? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_send_sms
    }

    @SuppressLint("SetTextI18n")
    override fun onCreateData(savedInstanceState: Bundle?) {
        window.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE or WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE
        )

        val phone = intent.getStringExtra(EXTRA_PHONE)
        // A missing extra falls back to now, which gives a full 60-second cooldown.
        lastSendAt = intent.getLongExtra(EXTRA_SEND_AT, System.currentTimeMillis())

        mBinding?.verificationView?.setOnVerificationCodeEditListener(object :
            VerificationCodeView.OnVerificationCodeEditListener {
            override fun onEdit(code: String) {
                // Only an exact length of six triggers a request; a blank phone makes the edit a
                // silent no-op.
                if (code.length == 6) {
                    if (!phone.isNullOrBlank()) {
                        if (isLoginRequesting) {
                            return
                        }
                        // Offline, the code is cleared so the user retypes it after reconnecting,
                        // and no request is sent.
                        if (NetUtil.getNetWorkState(this@SmsLoginActivity) == NetUtil.NETWORK_NONE) {
                            showNetworkErrorDialog()
                            mBinding?.verificationView?.clearCodeAndFocusFirst()
                            return
                        }
                        isLoginRequesting = true
                        showLoading()
                        mViewModel.smsLogin(phone, code)
                    }
                }
            }
        })

        mBinding?.tvTitleHint?.text = "已发送短信验证码至${formatPhoneWithSpaces(phone)}"

        mBinding?.tvResendCode?.setOnClickListener { tvResendCode ->
            if (!tvResendCode.isEnabled) {
                return@setOnClickListener
            }
            if (phone.isNullOrBlank()) {
                showToast("手机号无效")
                return@setOnClickListener
            }

            if(NetUtil.getNetWorkState(this@SmsLoginActivity) == NetUtil.NETWORK_NONE){
                showNetworkErrorDialog()
                return@setOnClickListener
            }
            // Stays disabled until mSmsCodeResult arrives: success starts a fresh countdown,
            // failure re-enables it.
            tvResendCode.isEnabled = false
            showLoading()
            // The country code is fixed to +86.
            mViewModel.sendSmsCode(phone, "+86")
        }

        mViewModel?.let {

            it.mHYLoginResult.observe(this) { authInfo ->
                dismissLoading()
                isLoginRequesting = false
                // runCatching guards the nested uuid read; a null or blank uuid is treated as a
                // failed login.
                val loginUuid = runCatching { authInfo?.user?.uuid }.getOrNull()
                if (loginUuid.isNullOrBlank()) {
                    showToast("登录信息异常，请重新输入验证码")
                    mBinding?.verificationView?.clearCodeAndFocusFirst()
                    return@observe
                }
                // The user is stored before navigating, so the next screen can find the session.
                HYUserManager.login(authInfo)
                Log.e(it.TAG, "onCreateData: $authInfo")
                val intent = Intent(this@SmsLoginActivity, ChatHomeActivity::class.java)
                // Clearing the task removes this screen and earlier ones, so Back cannot return to
                // login.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                startActivity(intent)
            }
            it.mSmsCodeResult.observe(this) { isSuccess ->
                dismissLoading()
                if (isSuccess) {
                    showToast("短信验证码已发送")
                    // Resetting the timestamp restarts the full 60 seconds and makes finish report
                    // the new send time.
                    lastSendAt = System.currentTimeMillis()
                    startCountDown(lastSendAt)
                } else {
                    showToast("发送短信验证码失败")
                    mBinding?.tvResendCode?.apply {
                        text = "重新发送"
                        isEnabled = true
                        setTextColor(resources.getColor(R.color.app_color))
                    }
                }
            }
            // Only failures are handled here; a successful login moves on through mHYLoginResult.
            it.mSmsLoginResult.observe(this) { success ->
                dismissLoading()
                isLoginRequesting = false
                if (!success) {
                    showToast("验证码填写错误")
                    mBinding?.verificationView?.clearCodeAndFocusFirst()
                }
            }
        }

        // Resumes the cooldown from the intent's timestamp: a code sent 20 s ago leaves 40 s.
        startCountDown(lastSendAt)
        mBinding?.verificationView?.focusFirstInputAndShowKeyboard()
    }

    override fun finish() {
        // Always RESULT_OK with lastSendAt, so the caller can continue the same cooldown.
        setResult(Activity.RESULT_OK, Intent().putExtra(EXTRA_SEND_AT, lastSendAt))
        super.finish()
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // Refocuses the first input whenever the window regains focus, such as on return from
        // system settings.
        if (hasFocus) {
            mBinding?.verificationView?.focusFirstInputAndShowKeyboard()
        }
    }

    private fun startCountDown(sendAt: Long) {
        // Cancels any running timer, so only one timer updates the resend label.
        countDownTimer?.cancel()

        // Remaining cooldown in milliseconds since the code was sent
        val remaining = totalTime * 1000 - (System.currentTimeMillis() - sendAt)

        // Once 60 s or more have passed since sending, resend is enabled at once and no timer is
        // created.
        if (remaining <= 0L) {
            mBinding?.tvResendCode?.apply {
                text = "重新发送"
                isEnabled = true
                setTextColor(resources.getColor(R.color.app_color))
            }
            return
        }

        countDownTimer = object : CountDownTimer(remaining, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // Integer division floors the value: 59 999 ms shows as 59.
                val second = (millisUntilFinished / 1000)
                mBinding?.tvResendCode?.apply {
                    text = "${second}秒后重新发送"
                    isEnabled = false
                    setTextColor(resources.getColor(R.color.gray))
                }
            }

            override fun onFinish() {
                mBinding?.tvResendCode?.apply {
                    text = "重新发送"
                    isEnabled = true
                    setTextColor(resources.getColor(R.color.app_color))
                }
            }
        }
        countDownTimer?.start()
    }

    // Groups the digits as 3-4-4 (e.g. "138 1234 5678"); short input is returned unchanged
    private fun formatPhoneWithSpaces(phone: String?): String {
        val digits = phone?.filter { it.isDigit() } ?: ""
        // Under seven digits the original string is returned unchanged, non-digits included; a
        // null phone gives an empty string.
        if (digits.length < 7) return phone ?: ""
        return buildString {
            digits.forEachIndexed { index, c ->
                append(c)
                // Any digits past the eleventh stay in the last group; with exactly seven digits,
                // "1381234" becomes "138 1234 " and trimEnd removes the trailing space.
                if (index == 2 || index == 6) append(' ')
            }
        }.trimEnd()
    }

    fun showNetworkErrorDialog() {
        // Returns early while a dialog is showing, so repeated offline attempts don't stack
        // dialogs.
        if (networkErrorDialog?.isShowing == true) return
        networkErrorDialog = CommonHBtnDialog(this)
            .setTitleText("登录失败")
            .setMessage("网络可能未开启，请检查WIFI网络状态")
            .setDialogSizePercent(0.78f)
            .setNegativeButton("取消")
            .setPositiveButton("去设置") {
                // Opens the general system settings screen so the user can turn on a network.
                startActivity(
                    Intent(Settings.ACTION_SETTINGS)
                )
            }
            .setDialogCancelable(true)
        networkErrorDialog?.show()
    }

    override fun onDestroy() {
        // Dismisses the dialog and cancels the timer, so neither outlives the activity or touches
        // its views after destruction.
        networkErrorDialog?.dismiss()
        networkErrorDialog = null
        countDownTimer?.cancel()
        super.onDestroy()
    }
}
