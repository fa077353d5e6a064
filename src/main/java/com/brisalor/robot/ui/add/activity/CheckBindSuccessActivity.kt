/*
 * Shows the bind-success animation and counts down to an automatic jump to ChatHomeActivity, which
 * the enter button can also trigger early. A countdown Runnable reposts itself once a second on a
 * main-thread Handler. navigateToChatHome, guarded by hasNavigated, stops the countdown, forwards
 * any device SN extra and finishes. onDestroy removes the pending tick and resets the Lottie view.
 */
package com.brisalor.robot.ui.add.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import com.brisalor.robot.R
import com.brisalor.robot.base.BaseBindActivity
import com.brisalor.robot.databinding.ActivityCheckBindSuccessBinding
import com.brisalor.robot.ui.chat.activity.ChatHomeActivity
import com.brisalor.robot.utils.lottie.LocalLottieLoader
import com.brisalor.robot.utils.lottie.LottieState
import com.brisalor.robot.utils.ImmersiveHelper

/**
 * 绑定成功页
 */
class CheckBindSuccessActivity : BaseBindActivity<ActivityCheckBindSuccessBinding>() {

    override fun getLayoutId(): Int = R.layout.activity_check_bind_success

    private val mainHandler = Handler(Looper.getMainLooper())
    private var remainingSeconds = AUTO_NAVIGATE_SECONDS

    private val countdownTask: Runnable = object : Runnable {
        override fun run() {
            // Starting from 3, the first tick shows 3 at once, then 2 and 1 a second apart, and
            // the tick about 3 seconds after start navigates.
            if (remainingSeconds == 0) {
                navigateToChatHome()
                return
            }
            mBinding?.tvCountdown?.text = "${remainingSeconds}秒后自动进入"
            remainingSeconds -= 1
            mainHandler.postDelayed(this, COUNTDOWN_INTERVAL_MS)
        }
    }

    override fun onCreateData(savedInstances: Bundle?) {
        ImmersiveHelper.enableImmersive(this)
        // 播放 BIND_CONNECT_END，最小帧设为 CONNECT_END_LOOP_START_FRAME
        mBinding?.ivBindSuccess?.let { lottie ->
            LocalLottieLoader.load(lottie, LottieState.BIND_CONNECT_END, false)
            // Clamping the minimum frame to 25 makes playback begin there instead of at frame 0.
            lottie.setMinFrame(CONNECT_END_LOOP_START_FRAME)
            lottie.playAnimation()
        }
        mBinding?.tvEnterHome?.setOnClickListener { navigateToChatHome() }
        // Runs the first tick synchronously, so the label is filled before any delay.
        countdownTask.run()
    }

    /**
     * Removing the callback keeps a queued tick from navigating after destroy.
     */
    override fun onDestroy() {
        mainHandler.removeCallbacks(countdownTask)
        mBinding?.ivBindSuccess?.let { LocalLottieLoader.reset(it) }
        super.onDestroy()
    }

    private fun navigateToChatHome() {
        // Both the button and the timer reach here; the flag lets only the first call start
        // ChatHome.
        if (hasNavigated || isFinishing || isDestroyed) return
        hasNavigated = true
        mainHandler.removeCallbacks(countdownTask)
        // 把 deviceSn 透传到 ChatHome
        val deviceSn = intent.getStringExtra(EXTRA_DEVICE_SN)
        val intent = Intent(this, ChatHomeActivity::class.java).apply {
            addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP)
            if (!deviceSn.isNullOrBlank()) {
                putExtra("extra_device_sn", deviceSn)
            }
        }
        startActivity(intent)
        finish()
    }

    private var hasNavigated: Boolean = false

    companion object {
        private const val EXTRA_DEVICE_SN = "extra_device_sn"
        private const val AUTO_NAVIGATE_SECONDS = 3
        private const val COUNTDOWN_INTERVAL_MS = 1000L

        /** 动画播放的起始帧 */
        private const val CONNECT_END_LOOP_START_FRAME = 25

        fun startActivity(context: Context, deviceSn: String? = null) {
            val intent = Intent(context, CheckBindSuccessActivity::class.java)
            if (!deviceSn.isNullOrBlank()) {
                intent.putExtra(EXTRA_DEVICE_SN, deviceSn)
            }
            context.startActivity(intent)
        }
    }
}
