package com.brisalor.robot.ui.add.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.brisalor.robot.R
import com.brisalor.robot.base.BaseBindActivity
import com.brisalor.robot.databinding.ActivityCheckAccountBindFailBinding
import com.brisalor.robot.ui.chat.activity.ChatHomeActivity
import com.brisalor.robot.utils.ImmersiveHelper

/**
 * 绑定失败页
 */
class CheckBindFailActivity : BaseBindActivity<ActivityCheckAccountBindFailBinding>() {

    override fun getLayoutId(): Int = R.layout.activity_check_account_bind_fail

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ImmersiveHelper.enableImmersive(this)
    }

    override fun onCreateData(savedInstances: Bundle?) {
        mBinding?.tvNext?.setOnClickListener { navigateToChatHome() }
    }

    private fun navigateToChatHome() {
        // Ignores a second tap once the page is already finishing.
        if (isFinishing || isDestroyed) return
        val intent = Intent(this, ChatHomeActivity::class.java).apply {
            // Together with CLEAR_TOP, this lets an existing ChatHome instance receive the intent
            // instead of being recreated on top.
            // 若 task 栈里已有 ChatHome，CLEAR_TOP 清到它，
            // 避免叠 N 层 BindFail / BindSuccess / ChatHome
            addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        }
        startActivity(intent)
        finish()
    }

    companion object {
        fun startActivity(context: Context) {
            val intent = Intent(context, CheckBindFailActivity::class.java)
            context.startActivity(intent)
        }
    }
}
