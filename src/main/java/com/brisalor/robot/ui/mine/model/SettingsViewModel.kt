/*
 * Backs the settings screen by combining SettingsModel's local values with remote calls for the
 * device member list and an app update check, publishing each result through LiveData. Member data
 * and the showOtherSettings flag are only filled for users found to be device admins.
 */
package com.brisalor.robot.ui.mine.model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.brisalor.robot.base.BaseModel
import com.brisalor.robot.base.BaseViewModel
import com.brisalor.robot.data.RemoteDataSource
import com.brisalor.robot.entity.AppInfo
import com.brisalor.robot.entity.BaseResponse
import com.brisalor.robot.entity.DeviceMemberItem
import com.brisalor.robot.entity.DeviceMemberListResponse
import com.brisalor.robot.ui.login.HYUserManager
import kotlinx.coroutines.launch

class SettingsViewModel : BaseViewModel<BaseModel>() {

    val settingsModel = SettingsModel()
    val deviceMemberList = MutableLiveData<DeviceMemberListResponse?>()
    val appCheckResult = MutableLiveData<BaseResponse<AppInfo>?>()
    val showOtherSettings = MutableLiveData<Boolean>(false)

    fun loadDeviceMemberList(deviceSn: String?) {
        // Without a device serial, both outputs are cleared and no request is made.
        if (deviceSn.isNullOrBlank()) {
            deviceMemberList.value = null
            showOtherSettings.value = false
            return
        }
        viewModelScope.launch {
            val profile = RemoteDataSource.getProfile()
            if (profile != null) {
                HYUserManager.updateUser(profile)
            }
            // The user counts as admin if either the freshly fetched profile or the user held by
            // HYUserManager reports device admin.
            val isAdmin = profile?.isDeviceAdmin() == true || HYUserManager.getUser()?.user?.isDeviceAdmin() == true
            if (!isAdmin) {
                deviceMemberList.value = null
                showOtherSettings.value = false
                return@launch
            }
            val res = RemoteDataSource.getDeviceMemberList()
            deviceMemberList.value = res
            showOtherSettings.value = true
        }
    }

    fun checkAppUpdate(versionCode: Int, versionName: String) {
        viewModelScope.launch {
            val result = RemoteDataSource.appCheckUpdate(
                2,
                versionCode,
                versionName
            )
            appCheckResult.value = result
        }
    }

    fun currentMemberItems(): ArrayList<DeviceMemberItem> {
        // Returns a new ArrayList so callers can change it without touching the LiveData's list;
        // it is empty when nothing has loaded.
        return ArrayList(deviceMemberList.value?.list ?: emptyList())
    }

    override fun onCleared() {
        super.onCleared()
        settingsModel.onCleared()
    }
}
