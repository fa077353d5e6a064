/*
 * Decides at start whether a stored token is enough to open the chat home screen; otherwise it
 * runs the phone-number one-key login through PhoneNumberAuthHelper. The one-key path binds the
 * cellular network first and requests a login token in the binder callback. The token result
 * listener then retries once, falls back to the SMS screen, or hands the token to the view model.
 * The view model's login result reaches loginResultObserver, which stores the user or again falls
 * back to SMS. The auth page, the helper listener and the cellular binding are shared state, torn
 * down by closeAuthPage and releaseCellularBind on the exit paths and again in onDestroy.
 */
package com.brisalor.robot.ui.login.activity

import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.lifecycle.Observer
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper
import com.mobile.auth.gatewayauth.TokenResultListener
import com.mobile.auth.gatewayauth.model.TokenRet
import com.brisalor.robot.R
import com.brisalor.robot.base.BaseActivity
import com.brisalor.robot.databinding.ActivityLoginAuthBinding
import com.brisalor.robot.entity.HYUserInfo
import com.brisalor.robot.ui.chat.activity.ChatHomeActivity
import com.brisalor.robot.ui.login.HYUserManager
import com.brisalor.robot.ui.login.config.BaseUIConfig
import com.brisalor.robot.utils.CellularNetworkBinder
import com.brisalor.robot.view.ToastUtils
import com.brisalor.robot.utils.ImmersiveHelper

/**
 * 一键登录页
 *
 * 已有有效 token 时直接进入首页，否则拉起本机号码一键登录授权页；
 * 取到 token 后调用后端登录接口，失败时切换到短信登录。
 */
class OneKeyActivity : BaseActivity<ActivityLoginAuthBinding, OneKeyModel>() {

    private val TAG: String = OneKeyActivity::class.java.simpleName

    private var mPhoneNumberAuthHelper: PhoneNumberAuthHelper? = null
    private var mTokenResultListener: TokenResultListener? = null
    private var mUIConfig: BaseUIConfig? = null
    /**
     * Set on the first already-exists result so the token request is retried only once; a second
     * such result goes to SMS login.
     */
    private var authPageRetried = false
    /**
     * Held while the cellular binding is active; released and nulled when a token result arrives,
     * when the activity is closing at bind time, or in onDestroy.
     */
    private var cellularBinder: CellularNetworkBinder? = null

    /**
     * Registered with observeForever, so it is not tied to the lifecycle and must be removed in
     * onDestroy; a null user means the backend login failed.
     */
    private val loginResultObserver =
        Observer<HYUserInfo?> { userInfo ->
            dismissLoading()
            mUIConfig?.hideLoginLoading()
            mPhoneNumberAuthHelper?.hideLoginLoading()
            if (userInfo == null) {
                ToastUtils.show(applicationContext, "一键登录失败切换到其他登录方式")
                // Null result: hide the loading indicators and hand over to the SMS screen with an
                // empty argument.
                SendSmsActivity.startActivity(this, "")
                closeAuthPage()
                finish()
                return@Observer
            }
            HYUserManager.login(userInfo)
            Log.i(TAG, "一键登录成功")
            closeAuthPage()
            goHome()
        }

    override fun onCreateData(savedInstanceState: Bundle?) {
        ImmersiveHelper.enableImmersive(this)

        // A stored token first triggers a profile fetch; the one-key flow starts only when the
        // fetch returns null and the token has meanwhile become invalid.
        if (HYUserManager.hasValidToken()) {
            mViewModel.userInfoResult.observe(this) { hyUser ->
                if (hyUser != null) {
                    goHome()
                } else if (HYUserManager.hasValidToken()) {
                    // 未取到用户信息但 token 仍有效，照常进入首页
                    goHome()
                } else {
                    // 登录失效才尝试一键登录
                    enterOneKeyLogin()
                }
            }
            mViewModel.getProfile()
        } else {
            enterOneKeyLogin()
        }
    }

    private fun enterOneKeyLogin() {
        // Drops any leftover login state before the one-key flow stores a new user.
        if (HYUserManager.isLoggedIn()) {
            HYUserManager.logout()
        }
        mViewModel.getMHYLoginResult().observeForever(loginResultObserver)
        initOneKeyLogin()
    }

    override fun getLayoutId(): Int = R.layout.activity_login_auth

    private fun initOneKeyLogin() {
        sdkInit()
        // Closes any auth page still open on the helper before building a new UI config.
        mPhoneNumberAuthHelper?.quitLoginPage()
        mUIConfig = BaseUIConfig.init(
            6,
            this,
            mPhoneNumberAuthHelper,
        )
        oneKeyLogin()
    }

    private fun releaseCellularBind() {
        cellularBinder?.release()
        cellularBinder = null
    }

    private fun sdkInit() {
        // One listener serves both the first request and the retry and dispatches on the parsed
        // code; an unparseable payload yields a null bean, so no success branch matches.
        mTokenResultListener = object : TokenResultListener {
            override fun onTokenSuccess(s: String) {
                Log.e(TAG, "获取token成功")
                val aliLoginTokenBean = runCatching { TokenRet.fromJson(s) }.getOrNull()
                // Code 600001 only logs and returns, leaving the listener attached so later
                // callbacks on it still arrive.
                if ("600001" == aliLoginTokenBean?.code) {
                    Log.i(TAG, "唤起授权页成功：$s")
                    return;
                }

              // 授权页已存在：关闭后重试一次；再失败则走短信登录
              if (CODE_AUTH_PAGE_ALREADY_EXISTS == aliLoginTokenBean?.code) {
                Log.w(TAG, "授权页已存在，关闭后重试：$s")
                closeAuthPage()
                // On the first duplicate, reattach the listener that closeAuthPage just cleared,
                // then request the token again with the same timeout.
                if (!authPageRetried) {
                  authPageRetried = true
                  mPhoneNumberAuthHelper?.setAuthListener(mTokenResultListener)
                  getLoginToken(LOGIN_TOKEN_TIMEOUT_MS)
                } else {
                  dismissLoading()
                  mUIConfig?.hideLoginLoading()
                  releaseCellularBind()
                  ToastUtils.show(applicationContext, "一键登录失败切换到其他登录方式")
                  SendSmsActivity.startActivity(this@OneKeyActivity, "")
                  finish()
                }
                return
              }

              if ("600000" == aliLoginTokenBean?.code) {
                Log.i(TAG, "获取token成功")
                val accessToken = aliLoginTokenBean.token
                releaseCellularBind()
                loginWithToken(accessToken)
                // Detached after the token is handed off so further helper callbacks do not
                // re-enter this listener; the outcome now arrives through loginResultObserver.
                mPhoneNumberAuthHelper?.setAuthListener(null)
              }
            }

            override fun onTokenFailed(s: String) {
                Log.e(TAG, "获取token失败：$s")
                dismissLoading()
                mUIConfig?.hideLoginLoading()
                mPhoneNumberAuthHelper?.hideLoginLoading()
                releaseCellularBind()
              val aliLoginTokenBean = runCatching { TokenRet.fromJson(s) }.getOrNull()
              // Code 700000 closes without a toast or the SMS screen; any other code, including a
              // null one from an unparseable payload, takes the fallback.
              if ("700000" != aliLoginTokenBean?.code) {
                ToastUtils.show(
                  applicationContext,
                  resolveTokenFailToast(s, aliLoginTokenBean?.code),
                )
                  SendSmsActivity.startActivity(this@OneKeyActivity, "")
              }
                closeAuthPage()
                finish()
            }
        }

        mPhoneNumberAuthHelper =
            PhoneNumberAuthHelper.getInstance(this, mTokenResultListener)

    }

    private fun oneKeyLogin() {
        val helper = mPhoneNumberAuthHelper ?: return
        helper.checkEnvAvailable()
        val uiConfig = mUIConfig ?: return
        uiConfig.configAuthPage()
        helper.userControlAuthPageCancel()
        helper.keepAuthPageLandscapeFullSreen(false)
        helper.keepAllPageHideNavigationBar()
        helper.expandAuthPageCheckedScope(true)
        // 先绑定蜂窝网络，回调后再取登录 token
        val binder = CellularNetworkBinder(this).also { cellularBinder = it }
        // The token request waits for the binding callback and runs whether or not binding
        // succeeded; bound is only logged.
        binder.bindForAuth { bound ->
          Log.i(TAG, "cellular bind for auth: $bound")
          // Binding can finish after the activity has started closing; the request is then skipped
          // and the binding freed.
          if (isFinishing || isDestroyed) {
              releaseCellularBind()
              return@bindForAuth
          }
          getLoginToken(LOGIN_TOKEN_TIMEOUT_MS)
        }
    }

    private fun getLoginToken(timeoutMillis: Int) {
      mPhoneNumberAuthHelper?.getLoginToken(this, timeoutMillis)
    }

    private fun loginWithToken(token: String?) {
        // A null or blank token is treated as a failed login and goes straight to SMS without
        // calling the backend.
        val loginToken = token?.takeIf { it.isNotBlank() }
        if (loginToken == null) {
            dismissLoading()
            mUIConfig?.hideLoginLoading()
            ToastUtils.show(applicationContext, "一键登录失败切换到其他登录方式")
            SendSmsActivity.startActivity(this, "")
            closeAuthPage()
            finish()
            return
        }
        mUIConfig?.showLoginLoading()
        mViewModel.mobileLogin(loginToken, "")
    }

    private fun resolveTokenFailToast(raw: String?, code: String?): String {
        // Example: a null code with raw text containing 600011 still counts as a network failure
        // and returns the WiFi hint.
        val isNetworkTokenFail = "600011" == code ||
          (raw?.contains("600011") == true) ||
          (raw?.contains("私网IP") == true)
        return if (isNetworkTokenFail) {
          "当前网络无法完成一键登录，请关闭 WiFi 后重试或使用短信登录"
        } else {
          "一键登录失败切换到其他登录方式"
        }
    }

    private fun closeAuthPage() {
        mPhoneNumberAuthHelper?.quitLoginPage()
        mPhoneNumberAuthHelper?.setAuthListener(null)
    }

    private fun goHome() {
        // When the token is no longer valid, navigation is skipped and the session cleared; the
        // activity itself stays open in that case.
        if (!HYUserManager.hasValidToken()) {
            HYUserManager.logout()
            return
        }
        startActivity(Intent(this, ChatHomeActivity::class.java))
        overridePendingTransition(0, 0)
        finish()
    }

    override fun onResume() {
        super.onResume()
        mUIConfig?.onResume()
    }

    override fun onDestroy() {
        // Removes the forever observer, which would otherwise keep a reference to this destroyed
        // activity.
        mViewModel.getMHYLoginResult().removeObserver(loginResultObserver)
        releaseCellularBind()
        dismissLoading()
        mUIConfig?.hideLoginLoading()
        closeAuthPage()
        super.onDestroy()
    }

    companion object {
        /**
         * Timeout in milliseconds for both the first and the retried getLoginToken calls.
         */
        private const val LOGIN_TOKEN_TIMEOUT_MS = 8000
        private const val CODE_AUTH_PAGE_ALREADY_EXISTS = "600002"
    }
}
