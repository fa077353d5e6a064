/*
 * Collects a mobile number, checks its format, and requests an SMS code through LoginViewModel,
 * then opens SmsLoginActivity with the number and the send time. A Get Code tap runs these checks
 * in order: empty input, number format, and terms consent, asked for in a dialog when the box is
 * unchecked. It then either reuses the last send or calls requestSmsCode. isSendingCode and the
 * disabled button block repeat requests until the mSmsCodeResult observer unlocks them.
 * lastSendPhone and lastSendSuccessAt are the shared reuse state, set on a successful send and
 * refreshed by the result from SmsLoginActivity.
 */
package com.brisalor.robot.ui.login.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.text.Editable
import android.text.TextWatcher
import androidx.activity.result.contract.ActivityResultContracts
import com.brisalor.robot.R
import com.brisalor.robot.base.BaseActivity
import com.brisalor.robot.databinding.ActivityGetSmsBinding
import com.brisalor.robot.ui.login.config.BaseUIConfig
import com.brisalor.robot.ui.mine.model.SettingsModel
import com.brisalor.robot.ui.privacy.PrivacyPolicyActivity
import com.brisalor.robot.utils.NetUtil
import com.brisalor.robot.utils.dialog.CommonHBtnDialog
import com.brisalor.robot.utils.dialog.CommonVBtnDialog
import kotlin.text.Regex

/**
 * 输入手机号并获取短信验证码，1分钟内同一手机号可复用已发送的验证码
 */
class SendSmsActivity : BaseActivity<ActivityGetSmsBinding, LoginViewModel>() {

    /**
     * 验证码请求进行中，防止重复点击
     */
    private var isSendingCode = false

    /**
     * 最近一次验证码发送成功的时间戳
     */
    private var lastSendSuccessAt = 0L

    /**
     * 网络错误弹窗
     */
    private var networkErrorDialog: CommonHBtnDialog? = null

    /**
     * 最近一次成功发送验证码的手机号
     */
    private var lastSendPhone = ""

    /**
     * On RESULT_OK, a positive "sendAt" extra replaces the stored send time, so the 60-second
     * reuse window restarts from that time. A missing or zero extra keeps the old time, and
     * lastSendPhone is never changed here.
     */
    private val smsLoginLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode != RESULT_OK) return@registerForActivityResult
            val sendAt = result.data?.getLongExtra("sendAt", 0L) ?: 0L
            if (sendAt > 0L) {
                lastSendSuccessAt = sendAt
            }
        }

    override fun getLayoutId(): Int = R.layout.activity_get_sms

    override fun onCreateData(bundle: Bundle?) {
        mBinding?.apply {
            toolBar.apply {
                rlBack.setOnClickListener {
                    finish()
                }
            }

            //区号使用DIN字体
            tvCountryCode.typeface =
                BaseUIConfig.createTypeface(this@SendSmsActivity, "DINPro-Bold.otf")

            //手机号输入框使用DIN字体
            etPhoneNumber.typeface =
                BaseUIConfig.createTypeface(this@SendSmsActivity, "DINPro-Bold.otf")

            //输入变化时刷新按钮状态
            etPhoneNumber.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                override fun afterTextChanged(s: Editable?) {
                    updateGetCodeButtonState()
                }
            })

            // Runs once at setup so the button background matches any text already in the field
            // before an edit fires afterTextChanged.
            updateGetCodeButtonState()

            btnGetCode.setOnClickListener {
                val phoneNumber = etPhoneNumber.text.toString()
                if (phoneNumber.isEmpty()) {
                    showToast("请输入手机号")
                    return@setOnClickListener
                }
                // Format errors are checked before consent, so the terms dialog only appears for a
                // number that passes isValidPhoneNumber.
                if (!isValidPhoneNumber(phoneNumber)) {
                    showToast("请输入正确的手机号")
                    return@setOnClickListener
                }

                //未勾选协议时弹窗请求同意
                if (!cbTerms.isChecked) {
                    CommonVBtnDialog(this@SendSmsActivity)
                        .setTitleText("服务协议及隐私保护")
                        .setHtmlMessage(
                            "<font color=\"#ff1f1f1f\">为保障您的合法权益，请阅读并同意</font>\n<a href=\"qinuobao://service_terms\">《服务协议》</a>\n<font color=\"#ff1f1f1f\">和</font>\n<a href=\"qinuobao://privacy_policy\">《隐私政策》</a>",
                        ) { url ->
                            when (url) {
                                "qinuobao://service_terms" ->
                                    openAgreement(
                                        "用户服务协议",
                                        SettingsModel.AgreementType.USER_SERVICE,
                                    )

                                "qinuobao://privacy_policy" ->
                                    openAgreement("隐私政策", SettingsModel.AgreementType.PRIVACY_POLICY)
                            }
                        }
                        .setDialogSizePercent(0.8f, 0f)
                        .setPositiveButton("同意并登录") {
                            // Accepting ticks the box, so later taps skip this dialog. It then
                            // makes the same reuse-or-request choice as the checked path below.
                            cbTerms.isChecked = true
                            if (canReuseLastSms(phoneNumber)) {
                                openSmsLogin(phoneNumber, lastSendSuccessAt)
                            } else {
                                requestSmsCode(phoneNumber)
                            }
                        }
                        .setNegativeButton("不同意") {}
                        .setDialogCancelable(true)
                        .show()
                    return@setOnClickListener
                }

                //1分钟内同一手机号复用已发送的验证码
                if (canReuseLastSms(phoneNumber)) {
                    // Example: a code is sent for a number, and the same number is tapped again 45
                    // 000 ms later. Since 45 000 < 60 000, SmsLoginActivity opens with the
                    // original timestamp and no new request is made.
                    openSmsLogin(phoneNumber, lastSendSuccessAt)
                    return@setOnClickListener
                }

                requestSmsCode(phoneNumber)
            }

            tvServiceTerms.setOnClickListener {
                openAgreement("用户服务协议", SettingsModel.AgreementType.USER_SERVICE)
            }
            tvPrivacyPolicy.setOnClickListener {
                openAgreement("隐私政策", SettingsModel.AgreementType.PRIVACY_POLICY)
            }
        }

        // Both outcomes clear the loading state and the in-flight flag. On success, the number is
        // read from the input field when the result arrives, and that text becomes lastSendPhone.
        mViewModel.mSmsCodeResult.observe(this) { success ->
            dismissLoading()
            unlockSendButton()
            if (success) {
                showToast("短信验证码已发送")
                val phoneNumber = mBinding?.etPhoneNumber?.text.toString()
                lastSendPhone = phoneNumber
                lastSendSuccessAt = System.currentTimeMillis()
                openSmsLogin(phoneNumber, lastSendSuccessAt)
            } else {
                showToast("发送短信验证码失败")
            }
        }
    }

    /**
     * Only the background changes and the button stays clickable, so an invalid number still
     * reaches the click handler, which shows the toasts.
     */
    private fun updateGetCodeButtonState() {
        val phoneNumber = mBinding?.etPhoneNumber?.text?.toString().orEmpty()
        val isValid = isValidPhoneNumber(phoneNumber)

        mBinding?.btnGetCode?.setBackgroundResource(
            if (isValid) R.drawable.btn_login_clickable_bg else R.drawable.bg_circle_50_fff2f3f5
        )
    }

    private fun openSmsLogin(phoneNumber: String, sendAt: Long) {
        smsLoginLauncher.launch(SmsLoginActivity.createIntent(this, phoneNumber, sendAt))
    }

    /**
     * All three must hold: the same number as the last success, a recorded send, and under 60 000
     * ms elapsed. At exactly 60 000 ms the result is false and a new code is requested.
     */
    private fun canReuseLastSms(phoneNumber: String): Boolean {
        return phoneNumber == lastSendPhone &&
                lastSendSuccessAt > 0L &&
                System.currentTimeMillis() - lastSendSuccessAt < 60_000L
    }

    private fun requestSmsCode(phoneNumber: String) {
        // The in-flight check and the network check both return before the flag is set, so the
        // no-network path leaves the button enabled.
        if (isSendingCode) return
        if (NetUtil.getNetWorkState(this) == NetUtil.NETWORK_NONE) {
            showNetworkErrorDialog()
            return
        }
        isSendingCode = true
        mBinding?.btnGetCode?.isEnabled = false
        showLoading()
        // The country code label text is sent along with the number, or an empty string if the
        // binding is gone.
        mViewModel.sendSmsCode(phoneNumber, mBinding?.tvCountryCode?.text?.toString().orEmpty())
    }

    /**
     * 无网络时弹窗提示，可跳转系统设置
     */
    private fun showNetworkErrorDialog() {
        // Returns early while the dialog is visible, so repeated taps without a network do not
        // stack dialogs.
        if (networkErrorDialog?.isShowing == true) return
        networkErrorDialog = CommonHBtnDialog(this)
            .setTitleText("网络连接失败")
            .setMessage("检测到网络权限可能未开启，您可以在“设置”中检查蜂窝移动网络")
            .setDialogSizePercent(0.78f)
            .setNegativeButton("取消")
            .setPositiveButton("设置") {
                startActivity(Intent(Settings.ACTION_SETTINGS))
            }
            .setDialogCancelable(true)
        networkErrorDialog?.show()
    }

    /**
     * Called from the result observer for both success and failure, which is what re-enables the
     * next request.
     */
    private fun unlockSendButton() {
        isSendingCode = false
        mBinding?.btnGetCode?.isEnabled = true
    }

    /**
     * A new SettingsModel is created on each call only to resolve the URL for the given agreement
     * type.
     */
    private fun openAgreement(title: String, type: SettingsModel.AgreementType) {
        PrivacyPolicyActivity.start(
            this,
            title,
            SettingsModel().agreementUrl(type),
        )
    }

    /**
     * Accepts exactly 11 digits: a 1, then a digit from 3 to 9, then nine more digits. A 10- or
     * 12-digit string, or one whose second digit is 0 to 2, fails.
     */
    private fun isValidPhoneNumber(phoneNumber: String): Boolean {
        return phoneNumber.matches(Regex("^1[3-9]\\d{9}$"))
    }

    override fun onDestroy() {
        // Dismissing before super.onDestroy keeps the dialog from outliving its window, and
        // clearing the field drops the reference.
        networkErrorDialog?.dismiss()
        networkErrorDialog = null
        super.onDestroy()
    }

    companion object {
        fun startActivity(context: Context, phone: String) {
            context.startActivity(
                android.content.Intent(context, SendSmsActivity::class.java).apply {
                    putExtra("phone", phone)
                },
            )
        }
    }
}
