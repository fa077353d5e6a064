/*
 * Runs the step that asks the connected BLE device to confirm pairing with the logged-in account,
 * then routes by the device's answer. onCreateData labels the screen from the shared
 * BleBindSessionHolder session and calls startPairConfirm. That method masks the account, launches
 * one coroutine on lifecycleScope and hands the PairConfirmReport to handlePairResult. Every
 * result path ends the page with finish(). Only the agreed branch first opens WifiSelectActivity
 * and sets keepSessionOnDestroy, so that onDestroy cancels the pending request but skips
 * BleBindSessionHolder.release().
 */
package com.brisalor.robot.ui.add.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope
import com.brisalor.robot.R
import com.brisalor.robot.base.BaseBindActivity
import com.brisalor.robot.ble.BleBindSessionHolder
import com.brisalor.robot.ble.BleException
import com.brisalor.robot.ble.PairConfirmReport
import com.brisalor.robot.databinding.ActivityBlePairConfirmBinding
import com.brisalor.robot.ui.login.HYUserManager
import com.brisalor.robot.view.ToastUtils
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import com.brisalor.robot.utils.ImmersiveHelper
import java.util.concurrent.CancellationException

/**
 * 蓝牙配对确认页
 *
 * 进入页面后发起配对确认，等待结果：
 *  - isAgreed                → 跳转 WiFi 配网
 *  - result == 0x10          → toast "设备端已拒绝" + 退返回页
 *  - result == 0x11 / 超时    → toast "设备端未响应" + 退返回页
 *
 * 会话跟随页面销毁结束（onDestroy 释放），交棒给后续页面时除外。
 */
class BlePairConfirmActivity : BaseBindActivity<ActivityBlePairConfirmBinding>() {

    /** 当前正在等待 requestPairConfirm 返回的协程；页面销毁时主动取消以避免回调到已销毁的 Activity */
    private var pairJob: Job? = null

    /**
     * true 表示本页面把当前 session "交棒"给后续页面（例如 [WifiSelectActivity]），
     * onDestroy 时不应该 release——否则 BLE 长连接就被切断了。
     */
    private var keepSessionOnDestroy = false

    override fun getLayoutId(): Int = R.layout.activity_ble_pair_confirm

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ImmersiveHelper.enableImmersive(this)
    }

    override fun onCreateData(savedInstances: Bundle?) {
        setupInsets()
        mBinding?.toolBar?.rlBack?.setOnClickListener { finish() }
        // 顶部标题隐藏
        mBinding?.toolBar?.textTitle?.visibility = View.GONE

        // Falls back to the generic label when there is no session, no scanned device, or a null
        // or blank name; startPairConfirm still rejects a missing session on its own.
        val deviceName = BleBindSessionHolder.session
            ?.scannedDevice
            ?.name
            ?.takeIf { it.isNotBlank() } ?: "设备"
        mBinding?.tvSubtitle?.text = "已在「$deviceName」发起配对，\n请在该设备上点击「同意」"

        startPairConfirm()
    }

    /**
     * Cancelling first makes a still-suspended requestPairConfirm end in CancellationException,
     * which the coroutine rethrows, so no toast or navigation runs for a destroyed page.
     */
    override fun onDestroy() {
        // 优先取消协程，避免还在挂起等响应时 Activity 已销毁
        pairJob?.cancel()
        // 仅在非交棒工况下释放 session
        if (!keepSessionOnDestroy) {
            BleBindSessionHolder.release()
        }
        super.onDestroy()
    }

    private fun setupInsets() {
        val rootView = window.decorView.findViewById<View>(android.R.id.content)
        // Pads the toolbar container by the status bar height and returns the insets unchanged;
        // requestApplyInsets triggers a pass right away.
        ViewCompat.setOnApplyWindowInsetsListener(rootView) { _, insets ->
            val sys = insets.getInsets(WindowInsetsCompat.Type.statusBars())
            mBinding?.rlToolBar?.setPadding(0, sys.top, 0, 0)
            insets
        }
        ViewCompat.requestApplyInsets(rootView)
    }

    private fun startPairConfirm() {
        val session = BleBindSessionHolder.session
        if (session == null) {
            ToastUtils.show(this, "蓝牙未连接，请重新扫描连接")
            finish()
            return
        }
        // 账号脱敏为 3 前 4 后
        val account = HYUserManager.getUser()?.user?.account.orEmpty()
        // For example, "12345678901" becomes "123****8901"; the result is blank only when the
        // trimmed account is empty, which also covers a missing user.
        val maskedAccount = maskPhoneForPair(account)
        if (maskedAccount.isBlank()) {
            ToastUtils.show(this, "账号信息缺失，无法发起配对确认")
            finish()
            return
        }

        // 协程异常必须用 try/catch 兜住，否则超时异常会让 App 崩溃
        pairJob?.cancel()
        // Any earlier job is cancelled just above, so only one request is in flight, and
        // lifecycleScope ties it to this activity.
        pairJob = lifecycleScope.launch {
            try {
                val report = session.requestPairConfirm(maskedAccount)
                handlePairResult(report)
            } catch (e: CancellationException) {
                // Rethrown so that a cancellation from onDestroy or a relaunch skips the generic
                // Exception branch, which would otherwise toast a failure and call finish.
                throw e
            } catch (e: BleException.OperationTimeout) {
                ToastUtils.show(this@BlePairConfirmActivity, "设备端未响应")
                finish()
            } catch (e: Exception) {
                ToastUtils.show(
                    this@BlePairConfirmActivity,
                    "配对确认失败，请重试"
                )
                finish()
            }
        }
    }

    /**
     * Branches are checked in order, so result codes matter only when isAgreed is false; any other
     * code shows the report's own description.
     */
    private fun handlePairResult(report: PairConfirmReport) {
        when {
            report.isAgreed -> {
                // 会话交棒给 WifiSelectActivity：把 keepSessionOnDestroy 设 true，阻止 onDestroy 释放
                keepSessionOnDestroy = true
                // The flag is set before finish(), so the onDestroy that follows leaves the
                // session in BleBindSessionHolder for WifiSelectActivity.
                WifiSelectActivity.startActivity(this)
                finish()
            }

            report.result == 0x10 -> {
                ToastUtils.show(this, "设备端已拒绝")
                finish()
            }

            report.result == 0x11 -> {
                ToastUtils.show(this, "设备端未响应")
                finish()
            }

            else -> {
                ToastUtils.show(this, report.description)
                finish()
            }
        }
    }

    companion object {
        fun startActivity(context: Context) {
            context.startActivity(Intent(context, BlePairConfirmActivity::class.java))
        }

        /**
         * 把账号脱敏为"3 位前缀 + **** + 后 4 位"，结果截断到 32 字符以内；
         * 如果账号本身已经是脱敏形态（含 `*`），不再二次脱敏。
         */
        internal fun maskPhoneForPair(raw: String): String {
            val account = raw.trim()
            if (account.isEmpty()) return ""
            // Accounts containing '*' or shorter than 7 characters are returned as they are; at
            // exactly 7 the prefix and suffix overlap, so "1234567" becomes "123****4567".
            val masked = when {
                account.contains('*') -> account           // 已脱敏，原样回送
                account.length < 7 -> account              // 太短直接回送
                else -> account.take(3) + "****" + account.takeLast(4)
            }
            // masked 字段上限 32
            return masked.take(32)
        }
    }
}
