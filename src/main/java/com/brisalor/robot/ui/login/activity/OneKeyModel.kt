/*
 * Sends the login screen's network requests and delivers their results through observable fields.
 * Each request method starts a coroutine in viewModelScope and returns at once. When the remote
 * call finishes, the result goes into a LiveData field that the screen observes. Most results use
 * SingleLiveData with postValue, while the profile uses a plain MutableLiveData with setValue. A
 * busy flag stops mobile login from running twice at once, and a non-null profile is also saved in
 * HYUserManager before it is published.
 */
package com.brisalor.robot.ui.login.activity

import android.util.Log
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.brisalor.robot.base.BaseModel
import com.brisalor.robot.base.BaseViewModel
import com.brisalor.robot.base.SingleLiveData
import com.brisalor.robot.data.RemoteDataSource
import com.brisalor.robot.entity.BaseResponse
import com.brisalor.robot.entity.CommonResult
import com.brisalor.robot.entity.HYUser
import com.brisalor.robot.entity.HYUserInfo
import com.brisalor.robot.ui.login.HYUserManager
import kotlinx.coroutines.launch
import kotlinx.coroutines.yield

class OneKeyModel : BaseViewModel<BaseModel>() {

    private var codeResult = SingleLiveData<CommonResult>()

    private var registerResult = SingleLiveData<CommonResult>()

    private var hyLoginResult = SingleLiveData<HYUserInfo>()

    private val smsCodeResult = SingleLiveData<Boolean>()

    /**
     * These getters expose the private result holders so observers can subscribe, and this class
     * never reassigns them.
     */
    fun getMCodeResult(): SingleLiveData<CommonResult> {
        return codeResult
    }

    fun getMRegisterResult(): SingleLiveData<CommonResult> {
        return registerResult
    }

    fun getMHYLoginResult(): SingleLiveData<HYUserInfo> {
        return hyLoginResult
    }

    fun getMSmsCodeResult(): SingleLiveData<Boolean> {
        return smsCodeResult
    }

    private var isGetSuc = true

    private var isMobileLoggingIn: Boolean = false

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
    }

    fun mobileLogin(token: String, reId: String) {
        // The flag is set before the launch, so a second call made before the coroutine starts is
        // also dropped.
        if (isMobileLoggingIn) return
        isMobileLoggingIn = true
        viewModelScope.launch {
            try {
                val result = RemoteDataSource.mobileLogin(token, reId)
                hyLoginResult.postValue(result)
            } finally {
                isMobileLoggingIn = false
            }
        }
    }
    fun sendSmsCode(phone: String, countryCode: String) {
        viewModelScope.launch {
            val response = RemoteDataSource.sendSmsCode(phone)
            smsCodeResult.postValue(response)
        }
    }

    var uuidRegistState: SingleLiveData<BaseResponse<Any>> = SingleLiveData<BaseResponse<Any>>()
    fun uuidRegistState(uuid: String) {
        viewModelScope.launch {
            // A null response posts nothing, so observers get no signal at all.
            RemoteDataSource.uuidRegistState(uuid)?.let {
                // 使用 postValue 将数据安全地从后台线程发送到主线程
                uuidRegistState.postValue(it)
            }
        }
    }

    var phoneNumber = SingleLiveData<CommonResult>()
    fun token2number(token: String) {
        viewModelScope.launch {
            RemoteDataSource.token2number(token)?.let {
                // 使用 postValue 将数据安全地从后台线程发送到主线程
                phoneNumber.postValue(it)
            }
        }
    }

    val userInfoResult = MutableLiveData<HYUser>()
    fun getProfile() {
        viewModelScope.launch {
            val result = RemoteDataSource.getProfile()
            // yield throws if the scope was cancelled in the meantime, so nothing is then logged,
            // stored or published.
            yield()
            Log.i(TAG, "getProfile: $result")
            if (null != result) {
                // 更新用户信息
                HYUserManager.updateUser(result)
            }
            // setValue needs the main thread, which viewModelScope uses by default. Unlike the
            // other requests, a null profile is still published here.
            userInfoResult.setValue(result)
        }
    }
}
