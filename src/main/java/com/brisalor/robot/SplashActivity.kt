/*
 * Routes the launch screen onward: a lifecycle-scoped coroutine picks ChatHomeActivity when
 * HYUserManager.isLoggedIn() is true and OneKeyActivity otherwise, then starts it with no
 * transition animation.
 */
package com.brisalor.robot

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.brisalor.robot.base.BaseActivity
import com.brisalor.robot.databinding.ActivitySplashBinding
import com.brisalor.robot.ui.chat.activity.ChatHomeActivity
import com.brisalor.robot.ui.login.HYUserManager
import com.brisalor.robot.ui.login.activity.OneKeyActivity
import kotlinx.coroutines.launch

class SplashActivity : BaseActivity<ActivitySplashBinding, SplashModel>() {

    override fun getLayoutId(): Int = R.layout.activity_splash

    override fun onCreateData(savedInstanceState: Bundle?) {
        lifecycleScope.launch {
            val target = if (HYUserManager.isLoggedIn()) {
                ChatHomeActivity::class.java
            } else {
                OneKeyActivity::class.java
            }
            startActivity(Intent(this@SplashActivity, target))
            overridePendingTransition(0, 0)
            // Finishing takes the splash off the back stack, so Back from the target does not
            // return here.
            finish()
        }
    }
}
