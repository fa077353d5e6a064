/*
 * View model for the login screen that sends SMS codes, logs in by SMS and checks server
 * registration state, each as a coroutine in viewModelScope. Results go to SingleLiveData fields
 * that the UI observes. Sending and login each have a boolean flag that blocks a second request
 * while one is running. SMS login counts as success only when the response holds a non-blank user
 * uuid.
 */
package com.brisalor.robot.ui.login.activity

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope
import com.brisalor.robot.base.BaseModel
import com.brisalor.robot.base.BaseViewModel
import com.brisalor.robot.base.SingleLiveData
import com.brisalor.robot.data.RemoteDataSource
import com.brisalor.robot.entity.BaseResponse
import com.brisalor.robot.entity.CommonResult
import com.brisalor.robot.entity.HYUserInfo
import com.brisalor.robot.entity.HYLoginBeanResult
import kotlinx.coroutines.launch

class LoginViewModel : BaseViewModel<BaseModel>() {
    val mRegisterResult: SingleLiveData<CommonResult> = SingleLiveData() // 注册结果
    val mHYLoginResult: SingleLiveData<HYUserInfo> = SingleLiveData() // HY登录结果
    val mLoginResult: SingleLiveData<HYLoginBeanResult> = SingleLiveData() // 登录结果
    val mSmsLoginResult: SingleLiveData<Boolean> = SingleLiveData() // 短信登录结果
    private var isSendingSms = false
    internal var isSmsLoggingIn = false // 短信登录中标志
    private var isGetSuc = true

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
    }

    /**
     * 发送短信验证码
     */
    fun sendSmsCode(phone: String, countryCode: String) {
        // 防止重复请求
        if (isSendingSms) return
        // Set before launching, so a repeat tap during the request returns early.
        isSendingSms = true
        viewModelScope.launch {
            try {
                val result = RemoteDataSource.sendSmsCode(phone)
                mSmsCodeResult.postValue(result)
            } finally {
                // Cleared in finally, so the next attempt is allowed even if the call throws.
                isSendingSms = false
            }
        }
    }
    
    /**
     * 短信登录
     */
    fun smsLogin(phone: String, code: String) {
        // 防止重复请求
        if (isSmsLoggingIn) return
        isSmsLoggingIn = true
        viewModelScope.launch {
            try {
                val result = RemoteDataSource.smsLogin(phone, code)
                // Any error while reading the uuid becomes null, which is treated as failure.
                val uuid = runCatching { result?.user?.uuid }.getOrNull()
                if (result != null && !uuid.isNullOrBlank()) {
                    // The user info is posted before the true flag.
                    mHYLoginResult.postValue(result)
                    mSmsLoginResult.postValue(true)
                } else {
                    mSmsLoginResult.postValue(false)
                }
            } finally {
                isSmsLoggingIn = false
            }
        }
    }

    //短信验证码发送结果
    val mSmsCodeResult: SingleLiveData<Boolean> = SingleLiveData()

    /**
     * 检查服务端注册状态
     */
    var uuidRegistState = SingleLiveData<BaseResponse<Any>>()
    fun uuidRegistState(uuid: String) {
        viewModelScope.launch {
            // A null response posts nothing, so observers get no callback for that check.
            RemoteDataSource.uuidRegistState(uuid)?.let { uuidRegistState.postValue(it) }
        }
    }

}
