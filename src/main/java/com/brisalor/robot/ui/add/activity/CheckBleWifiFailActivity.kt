/*
 * Shows a binding-failure screen whose title depends on one boolean extra: true means the Wi-Fi
 * step failed, while false or absent means the Bluetooth connection failed. Its only action sends
 * the user to ChatHomeActivity and closes this screen.
 */
package com.brisalor.robot.ui.add.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.brisalor.robot.R
import com.brisalor.robot.base.BaseBindActivity
import com.brisalor.robot.databinding.ActivityCheckBindFailBinding
import com.brisalor.robot.ui.chat.activity.ChatHomeActivity
import com.brisalor.robot.utils.ImmersiveHelper

class CheckBleWifiFailActivity : BaseBindActivity<ActivityCheckBindFailBinding>() {

    companion object {
        private const val EXTRA_NETWORK_FAILED = "extra_network_failed"

        /**
         * Callers that omit networkFailed get the Bluetooth failure text, because the extra is
         * then written as false.
         */
        fun startActivity(context: Context, networkFailed: Boolean = false) {
            val intent = Intent(context, CheckBleWifiFailActivity::class.java)
            intent.putExtra(EXTRA_NETWORK_FAILED, networkFailed)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ImmersiveHelper.enableImmersive(this)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_check_bind_fail
    }

    override fun onCreateData(savedInstanceState: Bundle?) {
        // Reading with a default of false means an intent started without this extra also shows
        // the Bluetooth message.
        val networkFailed = intent.getBooleanExtra(EXTRA_NETWORK_FAILED, false)
        mBinding?.tvTitle?.text = if (networkFailed) {
            "联网失败，请检查WIFI\n密码是否正确"
        } else {
            "蓝牙连接失败"
        }

        mBinding?.tvNext?.setOnClickListener {
            navigateToChatHome()
        }
    }

    private fun navigateToChatHome() {
        // Navigation is skipped once the activity is finishing or destroyed, so a late second tap
        // does not start another ChatHomeActivity.
        if (isFinishing || isDestroyed) return
        val intent = Intent(this, ChatHomeActivity::class.java).apply {
            addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP)
            // CLEAR_TOP is always added. When a ChatHomeActivity exists anywhere in the task, screens
            // above it are removed, and with SINGLE_TOP that instance is reused; otherwise a new one
            // starts on top.
        }
        startActivity(intent)
        finish()
    }
}
